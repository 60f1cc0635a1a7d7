package animation

import android.animation.ValueAnimator
import id.lanmerio.whitelabel.view.transfer.TransferSesamaFragment
import util.AppUtils

/**
 * Counts the shown balance of a TransferSesamaFragment (target) down as the animator runs; kind
 * is the caller's code.
 */
class AnimationUpdateListener(private val kind: Int, private val target: Any) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            else -> {
                // The animated value must be an Int here; it is widened to Long for rupiah
                // formatting.
                val fragment = target as TransferSesamaFragment
                (animator.animatedValue as Int).let { value ->
                    fragment.balanceText?.text =
                        AppUtils.formatRupiah(
                            value.toLong(),
                            true
                        )
                }
            }
        }
    }
}
