/*
 * Renders one page of the camera onboarding pager. newInstance packs the position and that page's
 * drawable and string ids into the arguments. onViewCreated then builds the help link and binds
 * the image, body text and link visibility from those arguments. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.draretro.ui.domains.camera.onboarding

import com.draretro.R
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.CameraOnboardingPageBinding

class OnboardingPageFragment : Fragment() {

    private var binding: CameraOnboardingPageBinding? = null

    companion object {
        fun newInstance(position: Int): OnboardingPageFragment {
            val args = Bundle().apply {
                putInt("kFragmentPosition", position)

                val imageIds = intArrayOf(
                    R.drawable.illu_camera_onboarding_1,
                    R.drawable.illu_camera_onboarding_2,
                    R.drawable.illu_camera_onboarding_3,
                    R.drawable.illu_camera_onboarding_4
                )

                val messageIds = intArrayOf(
                    R.string.camera_onboarding_text_1,
                    R.string.camera_onboarding_text_2,
                    R.string.camera_onboarding_text_3,
                    R.string.camera_onboarding_text_4
                )

                // Positions outside 0 to 3 get no image or message keys, so bindArguments then
                // reads 0 for both.
                if (position in 0 until 4) {
                    putInt("kImageResId", imageIds[position])
                    putInt("kMessageId", messageIds[position])
                }
            }

            return OnboardingPageFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CameraOnboardingPageBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHelpLink()
        bindArguments(arguments)
    }

    private fun setupHelpLink() {
        // Builds an HTML anchor from two string resources, the link target and its text, and
        // LinkMovementMethod makes the link open on tap.
        binding?.cameraOnBoardingNeedMoreHelpLinkTv?.apply {
            text = Html.fromHtml(
                "<a href=\"${getString(2131886451)}\">" +
                        "${getString(2131886450)}</a>"
            )
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun bindArguments(args: Bundle?) {
        // Without arguments nothing is bound, and the page keeps its layout defaults.
        args ?: return

        val imageResId = args.getInt("kImageResId")
        val messageId = args.getInt("kMessageId")

        binding?.apply {
            iconImage.setImageResource(imageResId)
            bodyText.text = getString(messageId)
            // The help link is only shown on the last page
            cameraOnBoardingNeedMoreHelpLinkTv.setVisibility(
                if (args.getInt("kFragmentPosition") == 3) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding along with the view, which is why the other members reach it through
        // safe calls.
        binding = null
    }
}
