/*
 * Presents a bottom sheet that lists icon options for one of three quiz questions, chosen by a
 * question category passed in through newInstance. The category travels as its enum ordinal in the
 * arguments Bundle and becomes an entry again in onCreateView. There the code builds the list of
 * icon and title pairs for that category and gives the recycler a new OptionAdapter. The sheet is
 * forced fully expanded when it starts, and a click on its root view dismisses it. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.draretro.ui.domains.awareness.questionnaire.skinTone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding2.ListPanelBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.draretro.R
import questionnaire2.OptionAdapter
import questionnaire2.QuestionCategory

class SkinToneSelectionDialog : BottomSheetDialogFragment() {

    private var _binding: ListPanelBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, while _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Three skin tone icons, which get empty titles in showSkinToneOptions.
     */
    private val skinToneIcons = listOf(
        R.drawable.skin_tone_quiz_fitzpatrick_1,
        R.drawable.skin_tone_quiz_fitzpatrick_2,
        R.drawable.skin_tone_quiz_fitzpatrick_3
    )
    private lateinit var skinToneSelectionAdapter: OptionAdapter
    /**
     * Each icon is paired by position with R.array.eye_color_options, so list order decides the
     * pairing, and the drawable numbering does not follow that order.
     */
    private val eyeColorIcons = listOf(
        R.drawable.skin_tone_quiz_eye,
        R.drawable.skin_tone_quiz_eye_1,
        R.drawable.skin_tone_quiz_eye_2,
        R.drawable.skin_tone_quiz_eye_5,
        R.drawable.skin_tone_quiz_eye_6,
        R.drawable.skin_tone_quiz_eye_7,
        R.drawable.skin_tone_quiz_eye_3,
        R.drawable.skin_tone_quiz_eye_4,
        R.drawable.skin_tone_quiz_eye_8,
        R.drawable.skin_tone_quiz_eye_9
    )
    /**
     * Seven icons, paired by position with R.array.hair_color_options.
     */
    private val hairColorIcons = listOf(
        R.drawable.skin_tone_quiz_hair,
        R.drawable.skin_tone_quiz_hair_5, R.drawable.skin_tone_quiz_hair_1,
        R.drawable.skin_tone_quiz_hair_4, R.drawable.skin_tone_quiz_hair_2,
        R.drawable.skin_tone_quiz_hair_6, R.drawable.skin_tone_quiz_hair_3
    )

    private fun setupListeners() {
        // Dismisses the sheet on any click that reaches the root view.
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    private fun showEyeColorOptions() {
        binding.tertiaryText.visibility = View.GONE
        binding.secondaryText.text = getString(R.string.skin_tone_iris_question_title)
        // zip stops at the shorter list, so when the icon list and the string array differ in
        // length the extra entries are dropped; ten icons against nine titles would show nine
        // options.
        val list = eyeColorIcons.zip(resources.getStringArray(R.array.eye_color_options))
            .map { (icon, title) -> Pair(icon, title) }
        skinToneSelectionAdapter = OptionAdapter(list, QuestionCategory.EYE_COLOR)
        binding.recyclerView.adapter = skinToneSelectionAdapter
    }

    private fun showHairColorOptions() {
        binding.tertiaryText.visibility = View.GONE
        binding.secondaryText.text = getString(R.string.skin_tone_hair_question_title)
        val list = hairColorIcons.zip(resources.getStringArray(R.array.hair_color_options))
            .map { (icon, title) -> Pair(icon, title) }
        skinToneSelectionAdapter = OptionAdapter(list, QuestionCategory.HAIR_COLOR)
        binding.recyclerView.adapter = skinToneSelectionAdapter
    }

    private fun showSkinToneOptions() {
        // Only the skin tone view shows the tertiary text; the other two views hide it.
        binding.tertiaryText.visibility = View.VISIBLE
        binding.secondaryText.text = getString(R.string.skin_tone_question_title)
        // Options here have an icon and an empty title.
        val list = skinToneIcons.map { Pair(it, "") }
        skinToneSelectionAdapter = OptionAdapter(list, QuestionCategory.SKIN_TONE)
        binding.recyclerView.adapter = skinToneSelectionAdapter
    }

    private fun showOptionsFor(skinToneQuestionType: QuestionCategory) {
        when (skinToneQuestionType) {
            QuestionCategory.SKIN_TONE -> showSkinToneOptions()
            QuestionCategory.EYE_COLOR -> showEyeColorOptions()
            QuestionCategory.HAIR_COLOR -> showHairColorOptions()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.skin_tone_bottom_sheet, container, false)
        // Without arguments no adapter is set and the list stays empty.
        arguments?.let {
            // getInt returns 0 when the key is absent, which selects the first QuestionCategory
            // entry.
            val typeOrdinal = it.getInt(SKIN_TONE_QUESTION_TYPE_KEY)
            // The ordinal written by newInstance must index the same enum order here.
            val skinToneQuestionType = QuestionCategory.entries[typeOrdinal]
            showOptionsFor(skinToneQuestionType)
        }
        return binding.getRoot() // the layout's root view: the binding's own root field is the sheet's image
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // BottomSheetDialogFragment creates a BottomSheetDialog by default, which is what lets
        // this cast succeed.
        val parentLayout = dialog as BottomSheetDialog
        val behaviour = parentLayout.behavior
        // Opens fully expanded instead of at the peek height, so the whole list is visible without
        // dragging.
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }


    companion object {

        private const val SKIN_TONE_QUESTION_TYPE_KEY = "SKIN_TONE_QUESTION_TYPE"

        /**
         * Build the dialog through this method rather than the constructor so that the question
         * category reaches onCreateView.
         */
        fun newInstance(questionType: QuestionCategory): SkinToneSelectionDialog {
            val newFragment = SkinToneSelectionDialog()
            newFragment.arguments = Bundle().apply {
                putInt(SKIN_TONE_QUESTION_TYPE_KEY, questionType.ordinal)
            }
            return newFragment
        }
    }
}
