/*
 * Inflates one item_user view per user id into the given container and pairs each item with a
 * ViewHolder that remembers the id and the item's name TextView. Callers later look up a holder by
 * id with getHolder to change that user's name.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import seldevio.friendvideochat.strangersvideocall.R;

/**
 * One user item per user id, added to the given container; each holder keeps its user's name view.
 */
public final class UsersAdapter {

    /**
     * Holders are kept in the same order as the given ids, and getHolder scans this list from the
     * start.
     */
    public final ArrayList<ViewHolder> holders = new ArrayList<>();

    public UsersAdapter(ViewGroup container, List<Integer> userIds) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (Integer userId : userIds) {
            // Inflated with attachToRoot false so the layout parameters come from the container,
            // then added by hand on the next line.
            View item = inflater.inflate(R.layout.item_user, container, false);
            container.addView(item);
            holders.add(new ViewHolder(userId, item));
        }
    }

    public ViewHolder getHolder(int userId) {
        for (ViewHolder holder : holders) {
            if (holder.userId == userId) {
                return holder;
            }
        }
        // No holder has this id, for example when the id was not in the constructor's list, so
        // callers must handle null.
        return null;
    }

    public static final class ViewHolder {
        public final int userId;
        public final TextView nameView;

        public ViewHolder(int userId, View itemView) {
            this.userId = userId;
            this.nameView = (TextView) itemView.findViewById(R.id.userItemName);
        }
    }
}
