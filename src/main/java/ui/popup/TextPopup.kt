/*
 * Popup with one text line and an action button, set up entirely in the init block. It sizes
 * itself full width and wrap-content, inflates view_popup_tool_tip through data binding, and sets
 * the texts. It then picks which of two icons shows. Tapping the bound click listener notifies the
 * ClickListener and dismisses the popup.
 */
package ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding2.ToggleBaseBinding
import com.draretro.R
import popup.BasePopup
import popup.ClickListener

class TextPopup(
  context: Context,
  listener: ClickListener,
  text: String,
  buttonText: String,
  progress: Boolean
) : BasePopup(context, listener) {

  /**
   * Assigned only in initView, so initView must run before bindText or the icon toggle touch it.
   */
  private lateinit var binding: ToggleBaseBinding

  init {
    initView()
    bindText(text, buttonText)
    // When progress is true, only rightIcon shows. Otherwise only leftIcon shows.
    if (progress) showProgress() else hideProgress()
  }

  private fun hideProgress() {
    binding.rightIcon.visibility = View.GONE
    binding.leftIcon.visibility = View.VISIBLE
  }

  private fun showProgress() {
    binding.rightIcon.visibility = View.VISIBLE
    binding.leftIcon.visibility = View.GONE
  }

  private fun bindText(text: String, buttonText: String) {
    binding.labelText.text = text
    binding.actionButton.text = buttonText
  }

  private fun initView() {
    width = ViewGroup.LayoutParams.MATCH_PARENT
    height = ViewGroup.LayoutParams.WRAP_CONTENT

    val layoutInflater = LayoutInflater.from(context)
    // No root is given because the popup hosts the view through contentView instead.
    binding = DataBindingUtil.inflate(
      layoutInflater,
      R.layout.view_popup_tool_tip,
      null,
      false
    )

    contentView = binding.root
    binding.setClickListener(View.OnClickListener { onConfirmClick(it) })
  }

  private fun onConfirmClick(view: View) {
    listener.onClick()
    // The listener is called before the popup is dismissed.
    forceDismiss()
  }
}
