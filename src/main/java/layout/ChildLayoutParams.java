package layout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** CoordinatorLayout's child layout params with their behavior under the name the files give it. */
public class ChildLayoutParams extends CoordinatorLayout.LayoutParams {
    public CoordinatorLayout.Behavior behavior;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }

    @Override
    public void setBehavior(CoordinatorLayout.Behavior newBehavior) {
        super.setBehavior(newBehavior);
        behavior = newBehavior;
    }
}
