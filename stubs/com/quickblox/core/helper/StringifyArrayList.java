// Stand-in for the QuickBlox SDK: a list that prints as comma-joined items.
package com.quickblox.core.helper;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class StringifyArrayList<T> extends ArrayList<T> {
    public String getItemsAsString() {
        return stream().map(String::valueOf).collect(Collectors.joining(","));
    }
}
