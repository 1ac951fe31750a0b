// Stand-in for com.fadai.particlesmasher.ParticleSmasher: hands out the animator that makes a
// view of the given activity vanish.
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

public class ParticleSmasher {

    public ParticleSmasher(Activity activity) {
    }

    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }
}
