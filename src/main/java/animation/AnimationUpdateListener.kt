package animation

import android.animation.ValueAnimator
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment
import util.AppUtils
import widget.AlphaTarget

/**
 * kind selects the cast of target: 0 expects an AnimatedDrawable, 1 an AlphaTarget, any other
 * value a TransferSesamaFragment; a mismatch throws ClassCastException.
 */
class AnimationUpdateListener(private val kind: Int, private val target: Any) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val drawable = target as AnimatedDrawable
                // A null mode is treated as AUTOMATIC, so only ENABLED redraws directly.
                if ((drawable.mode ?: DrawableMode.AUTOMATIC) == DrawableMode.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    drawable.layer?.onChanged(drawable.settings.value)
                }
            }

            1 -> {
                with(target as AlphaTarget) { view.alpha = animator.animatedValue as Float }
            }

            else -> {
                // The animated value must be an Int here; it is widened to Long for rupiah
                // formatting.
                val fragment = target as TransferSesamaFragment
                (animator.animatedValue as Int).let { value ->
                    fragment.tvBalance?.text =
                        AppUtils.formatRupiah(
                            value.toLong(),
                            true
                        )
                }
            }
        }
    }
}
