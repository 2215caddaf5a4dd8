/*
 * Binds one free-text goal question to a row and writes whatever the user types back into the
 * question's answer list, with the text held at index 0. The text watcher set up in init depends
 * on onBind to point question at the current item. In view-only mode the answer appears in a
 * read-only text view instead of the edit text.
 */
package com.privivia.base.viewHolders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privivia.base.R
import com.privivia.base.databinding.ItemGoalQuestionTextBinding
import com.privivia.base.models.goals.GoalQuestion

class GoalQuestionTextViewHolder(val binding: ItemGoalQuestionTextBinding, private val isViewOnly:Boolean) : RecyclerView.ViewHolder(binding.root) {

    var question: GoalQuestion? = null

    fun onBind(item: GoalQuestion) {
        // Clearing question first means the setText below fires the watcher while question is
        // null, so the previous item's answer is not overwritten with an empty string.
        question = null
        binding.answerEt.setText("")
        question = item
        val optional = item.optional
        // Only an optional value of exactly "1" drops the required-field asterisk; any other
        // value, including null, appends " *".
        if (optional=="1"){
            binding.questionTv.text = item.title
        }
        else binding.questionTv.text = item.title+" *"
        if (isViewOnly){
            binding.answerEt.isFocusable=false
            binding.answerEt.isClickable=false
            binding.answerEt.hint =binding.root.context.getString(R.string.did_not_enter_yet)

            binding.tvAnswer.text =binding.root.context.getString(R.string.did_not_enter_yet)
            binding.tvAnswer.visibility= View.VISIBLE
            binding.answerEt.visibility= View.GONE
        }
        else {
            binding.answerEt.hint = item.placeholder

            binding.tvAnswer.visibility= View.GONE
            binding.answerEt.visibility= View.VISIBLE
        }

        if (item.answer == null)
                item.answer = ArrayList()
        else if (item.answer!!.isNotEmpty()){
            // The first saved answer replaces both the edit text content and the not-entered text
            // set on tvAnswer above.
            item.answer?.get(0)?.let {
                binding.answerEt.setText("")
                binding.answerEt.append(it)
                binding.tvAnswer.text =it
            }
        }
    }
    init {
        binding.answerEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The watcher keeps a single-element answer list: it creates the list if needed,
                // adds on the first change and overwrites index 0 afterwards.
                if (question?.answer==null) question?.answer=
                    ArrayList()
                if (question?.answer?.isEmpty()==true)
                    question?.answer!!.add((s.toString()))
                else question?.answer?.set(0, s.toString())
            }

        })

    }
}
