package zrc.widget;

import android.content.Context;

/** Stand-in for the Zrc library's load-more footer (no registry serves it): the header's look, below the rows. */
public class SimpleFooter extends SimpleHeader {
    public SimpleFooter(Context context) {
        super(context);
    }
}
