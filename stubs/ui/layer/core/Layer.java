// Stands in for the AnyLayer dialog library (com.github.goweii:AnyLayer): the callback types of a layer.
package ui.layer.core;

import android.animation.Animator;
import android.view.View;

public interface Layer {

    interface AnimatorCreator {
        Animator createInAnimator(View view);

        Animator createOutAnimator(View view);
    }

    interface DataBinder {
        void bind(DialogLayer layer);
    }

    interface OnClickListener {
        void onClick(DialogLayer layer, View view);
    }

    interface OnVisibleChangeListener {
        default void onShow(DialogLayer layer) {
        }

        default void onDismiss(DialogLayer layer) {
        }
    }
}
