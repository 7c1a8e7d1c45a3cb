package zrc.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the Zrc library's list header (no registry serves it): a status text beside a circle. */
public class SimpleHeader extends TextView {
    public SimpleHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setCircleColor(int color) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        circle.setIntrinsicWidth((int) getTextSize());
        circle.setIntrinsicHeight((int) getTextSize());
        setCompoundDrawablesWithIntrinsicBounds(circle, null, null, null);
    }
}
