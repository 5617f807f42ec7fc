// Stand-in for the maker's shared app library (com.sdc.apps.image): the image loader the older app's
// rows put their icons through; here a drawable resource is set on the view at once.
package com.sdc.apps.image;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoader {

    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public Request load(int drawableId) {
        return new Request(drawableId);
    }

    public class Request {

        private final int drawableId;

        Request(int drawableId) {
            this.drawableId = drawableId;
        }

        public void into(ImageView imageView) {
            imageView.setImageDrawable(context.getResources().getDrawable(drawableId, context.getTheme()));
        }
    }
}
