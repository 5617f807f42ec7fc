// Stand-in for the maker's shared app library (com.sdc.apps.images): the image loader the older app's rows
// load badges and logos with; it is Glide's request manager under the library's name.
package com.sdc.apps.images;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class Tracker extends RequestManager {
    public Tracker(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
