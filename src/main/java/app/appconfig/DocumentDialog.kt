/*
 * Shows a plain dialog built from the footer layout: the three constructor strings fill its action
 * button, subtitle and title texts, and tapping the footer button closes it.
 */
package app.appconfig

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import app.binding2.FooterBinding

class DocumentDialog(
    context: Context,
    title: String,
    docName: String,
    description: String,
) : Dialog(context) {

    init {
        val binding = FooterBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.actionButton.text = title
        binding.subtitleText.text = docName
        binding.titleText.text = description
        binding.footerButton.setOnClickListener {
            dismiss()
        }
    }
}
