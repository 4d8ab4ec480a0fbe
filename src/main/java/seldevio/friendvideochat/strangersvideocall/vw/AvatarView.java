/*
 * A TextView with only the inflation constructor, so it can come from layout XML. setLetter sets
 * whatever text it is given; taking the first letter is up to the caller.
 */
package seldevio.friendvideochat.strangersvideocall.vw;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A user's avatar: the first letter of the name.
 */
public class AvatarView extends TextView {

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLetter(String letter) {
        setText(letter);
    }
}
