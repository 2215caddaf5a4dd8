/*
 * Text helpers for an Android app. They cover regex validators for email, password, phone, URL and
 * class code, and capitalization of words and names. They build TextViews with accent-coloured
 * tappable phrases whose taps run caller lambdas, and attach live formatters for phone and
 * hour/minute input, plus small TextView extensions. Each span builder appends a phrase, puts a
 * ClickableSpan over the builder's current tail, and sets LinkMovementMethod before setText. Each
 * text watcher keeps an `edited` flag so that the setText it makes, which re-enters the watcher,
 * is skipped once.
 */
package com.privivia.base.utils

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.privivia.base.R
import com.privivia.base.apis.AppTenantData
import com.privivia.base.models.User
import com.privivia.base.models.messagehistory.ConversationWith
import java.util.Locale
import java.util.regex.Pattern

/**
 * Holds no state of its own; each member works only on its arguments or on the views passed to it.
 */
object TextUtil {

    /**
     * An email is a local part of letters, digits and ._%+-, then an @ and a domain of letters,
     * digits, dots and hyphens. It must end in a dot and a top-level label of two or more letters;
     * Pattern.matches requires the whole string to match.
     */
    private const val emailRegex =
        "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"


    private const val classCodeRegex =
        "[A-Z0-9a-z]+"

    /**
     * Accepts only +1 numbers: a three-digit area code, bare or in parentheses, then three digits
     * and four digits, with optional dash or space separators.
     */
    private const val phoneRegex =
        "^\\+1([- ]?(\\d{3}[- ]?)|([ ]?\\(\\d{3}\\)[ ]?))\\d{3}[- ]?\\d{4}$"

    /**
     * One or more digits, plus signs, parentheses, spaces or hyphens spanning the whole string.
     */
    private const val numbersRegex =
        "[+0-9() -]+$"

    private const val urlRegex =
        "^(http:\\/\\/www\\.|https:\\/\\/www\\.|http:\\/\\/|https:\\/\\/)?[a-z0-9]+([\\-\\.]{1}[a-z0-9]+)*\\.[a-z]{2,5}(:[0-9]{1,5})?(\\/.*)?$"

    /**
     * The lookaheads demand at least one digit, one letter and one ASCII punctuation symbol, and
     * no whitespace anywhere; the length must be four or more. "ab1!" passes, while "abcd1" fails
     * for lack of a symbol.
     */
    private const val passwordRegex = "^(?=.*\\d)(?=.*[A-Za-z])(?=.*[!\"#\$%&'()*+,-./:;<=>?@\\[\\]^_`{|}~])(?=\\S+$).{4,}\$"

    /**
     * Looked up by getArticle; the check is case-sensitive per character, so both cases are
     * listed.
     */
    private const val vowels = "AEIOUaeiou"

    /**
     * Matches names ending in .txt, .pdf, .xlsx, .doc or .docx, case-sensitively.
     */
    const val FILE_REGEX = "^.*\\.(txt|pdf|xlsx|doc|docx)$"

    fun isValidEmail(email: String): Boolean {
        return Pattern.matches(emailRegex, email)
    }

    /**
     * Null returns false instead of reaching the matcher.
     */
    fun isValidPassword(password: String?): Boolean {
        return password != null && Pattern.matches(passwordRegex, password)
    }

    /**
     * Checks length only: any string of up to 14 characters counts as valid, including an empty
     * one.
     */
    fun isStudentIdValid(studentId: String): Boolean {
        return studentId.length < 15
    }

    fun isValidPhone(phoneNumber: String): Boolean {
        // Parentheses, hyphens and spaces are stripped before matching, so "+1 (555) 123-4567" is
        // tested as "+15551234567". Input without the leading +1 never matches.
        return Pattern.matches(phoneRegex, phoneNumber.replace("[()\\- ]".toRegex(), ""))
    }

    fun isValidUrl(url: String): Boolean {
        return Pattern.matches(urlRegex, url.lowercase(Locale.getDefault()))

    }

    fun isContainsNumOnly(string: String): Boolean {
        return Pattern.matches(numbersRegex, string)
    }

    fun isClassCodeValid(classCode: String): Boolean {
        return Pattern.matches(classCodeRegex, classCode)
    }

    /**
     * Splits on single spaces, lowercases each word in the default locale and title-cases its
     * first letter, then rejoins with spaces and trims. Double spaces give empty words that are
     * kept, so "ANNA  lee" becomes "Anna  Lee". Null returns an empty string.
     */
    fun capitalizedWord(text: String?): String {
        text?.let { myText ->
            val mWords = myText.split(" ")
            val mResult = StringBuilder()
            for (word in mWords) {
                var mWord = word.lowercase(Locale.getDefault())
                if (mWord.isNotEmpty()) {
                    mWord = StringBuilder().append(
                        if (Character.isLowerCase(mWord[0])) mWord[0].titlecase(Locale.getDefault())
                        else mWord[0].toString()
                    ).append(mWord.substring(1)).toString()
                }
                mResult.append("$mWord ")
            }
            return mResult.toString().trim()
        } ?: run {
            return ""
        }
    }

    fun capitalizeName(person: User): String {
        // A null lastName becomes "", and the resulting trailing space is trimmed by
        // capitalizedWord.
        return capitalizedWord("${person.firstName} ${person.lastName ?: ""}")
    }

    fun capitalizeName(person: ConversationWith): String {
        return capitalizedWord("${person.firstName} ${person.lastName ?: ""}")
    }

    fun capitalizeTimeStandards(context: Context, time: String): String {
        // Replaces every R.string.am occurrence with R.string.AM, then R.string.pm with
        // R.string.PM, all resolved in the context's current locale.
        return time.replace(context.getString(R.string.am), context.getString(R.string.AM))
            .replace(context.getString(R.string.pm), context.getString(R.string.PM))
    }

    fun setAddDirectlyInterface(view: TextView, onClickAdd: () -> Unit) {
        // Passes the tenant accent colour together with R.color.colorAccent to AppUtils.getColor;
        // the same lookup is repeated in each span builder below.
        val mColorAccent = AppUtils.getColor(
            view.context,
            AppTenantData.accentColor, R.color.colorAccent
        )

        val ssb = SpannableStringBuilder(
            view.context.getString(R.string.not_seeing_person)
        )

        ssb.append(" ")

        ssb.append(
            view.context.getString(R.string.add_them)
        )

        // The span starts at the builder length minus the add_them length, so only that appended
        // phrase is tappable and drawn in the accent colour without underline.
        ssb.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = mColorAccent
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                onClickAdd.invoke()
            }
        }, ssb.length - view.context.getString(R.string.add_them).length,
            ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, so
        // onClickAdd would never run.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    /**
     * Adds a + country prefix to bare numeric input; text already starting with + or holding other
     * characters comes back unchanged. A leading 1 with more than ten digits gets only "+":
     * "15551234567" gives "+15551234567". Otherwise "+1" is added: "5551234567" gives
     * "+15551234567".
     */
    fun formatPhoneNumberIfNecessary(string: String): String {
        return if (
            isContainsNumOnly(string) &&
            !string.startsWith("+")
        ) {
            if (
                string.startsWith("1") &&
                string.replace("\\D".toRegex(), "").length > 10
            ) {
                "+$string"
            } else {
                "+1$string"
            }
        } else {
            string
        }
    }

    /**
     * Reformats the field after every edit into "+1 (XXX) XXX-XXXX" style, keeping the caret at
     * the same distance from the end of the text.
     */
    fun phoneNumberFormattor(numberEditText: EditText) {
        numberEditText.addTextChangedListener(object : PhoneNumberFormattingTextWatcher() {

            private var edited = false
            private var cursorComplement = 0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Records how far the caret sits from the end before the edit, so it can be
                // restored relative to the end once the formatted text changes length.
                cursorComplement = s.length - numberEditText.selectionStart
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Only digits are used. A leading 1 is treated as the country code and dropped
                // before grouping, since "+1" is always written back.
                s.toString().replace("[^\\d]".toRegex(), "").let {
                    if (it.isEmpty()) {
                        return
                    }

                    val countryRemoved = if (it.startsWith("1")) it.removePrefix("1") else it

                    // Skip the change triggered by our own setText call
                    if (!edited) {
                        // The flag is set before setText because setText re-enters
                        // afterTextChanged at once. That nested call finds edited true, clears it
                        // and returns, so formatting runs once per user edit.
                        edited = true
                        val firstThree: String
                        val afterFirstThree: String
                        val afterSix: String

                       // Groups the national digits. "5551234567" gives "+1 (555) 123-4567",
                       // "55512" gives "+1 (555) 12", and "555" gives "+1555".
                       val formatted = when {
                            countryRemoved.length > 6 -> {
                                firstThree = countryRemoved.substring(0, 3)
                                afterFirstThree = countryRemoved.substring(3, 6)
                                afterSix = countryRemoved.substring(6)
                                "+1 ($firstThree) $afterFirstThree-$afterSix"
                            }
                            countryRemoved.length > 3 -> {
                                firstThree = countryRemoved.substring(0, 3)
                                afterFirstThree = countryRemoved.substring(3)
                                "+1 ($firstThree) $afterFirstThree"
                            }
                            countryRemoved.length <= 3 -> {
                                afterFirstThree = countryRemoved.substring(0)
                                "+1$afterFirstThree"
                            }
                           else -> {
                               "+1$countryRemoved"
                           }
                        }

                        numberEditText.setText(formatted)
                        val currentCursor = numberEditText.text.length - cursorComplement
                        // For example, with the caret at the end before the edit, the complement
                        // is 0, so the caret lands at the end of the formatted text.
                        numberEditText.setSelection(currentCursor)
                        return
                    } else {
                        edited = false
                    }
                    return
                }
            }
        })
    }

    /**
     * Rewrites only when exactly three digits are present: "123" becomes "12:03", the first two
     * digits before the colon and the third padded after it. Any other digit count is left as
     * typed.
     */
    fun hourMinuteFormattor(numberEditText: EditText) {
        numberEditText.addTextChangedListener(object : PhoneNumberFormattingTextWatcher() {

            private var edited = false
            private var cursorComplement = 0
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                cursorComplement = s.length - numberEditText.selectionStart
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                s.toString().replace("[^\\d]".toRegex(), "").let {
                    if (it.isEmpty()) {
                        return
                    }

                    // Here the flag is set only when a rewrite happens, and the re-entrant call
                    // from setText then clears it.
                    if (!edited) {
                        if (it.length == 3) {
                            edited = true
                            val formatted = it.substring(0, 2) + ":0" + it.substring(2)
                            numberEditText.setText(formatted)
                            val currentCursor = numberEditText.text.length - cursorComplement
                            numberEditText.setSelection(currentCursor)

                        }
                    } else {
                        edited = false
                    }
                    return
                }
            }
        })
    }

    /**
     * Builds "<by_signing_up> <tenantName> <terms> <and> <privacy>." with two separate
     * accent-coloured spans, each calling its own lambda.
     */
    fun setTermsAndCondition(
        view: TextView,
        onClickTerms: () -> Unit, onClickPolicy: () -> Unit
    ) {
        val ssb = SpannableStringBuilder(
            view.context.getString(R.string.by_signing_up) + " " +AppTenantData.tenantName + " "
        )

        val mColorAccent = AppUtils.getColor(
            view.context,
            AppTenantData.accentColor, R.color.colorAccent
        )

        ssb.append(
            view.context.getString(R.string.terms_of_services)
        )
        // The span is set right after the append, while the terms phrase is still the builder's
        // tail. Text appended later lies outside it because its offsets are fixed now.
        ssb.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = mColorAccent
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                onClickTerms.invoke()
            }
        }, ssb.length - view.context.getString(R.string.terms_of_services).length,
            ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ssb.append(" "+view.context.getString(R.string.and)+" ")

        ssb.append(
            view.context.getString(R.string.privacy_policy)
        )
        // Uses the same tail-offset rule for the privacy phrase. The closing "." is appended
        // afterwards and stays unstyled, since SPAN_EXCLUSIVE_EXCLUSIVE does not grow at the end.
        ssb.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = mColorAccent
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                onClickPolicy.invoke()
            }
        }, ssb.length - view.context.getString(R.string.privacy_policy).length,
            ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.append(".")

        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    /**
     * Shows can_t_text followed by an accent-coloured email_instructions phrase whose tap calls
     * onClickEmailInstruction.
     */
    fun setEmailInstructionText(view: TextView, onClickEmailInstruction: () -> Unit) {
        val ssb = SpannableStringBuilder(
            view.context.getString(R.string.can_t_text) + " "
        )

        val mColorAccent = AppUtils.getColor(
            view.context,
            AppTenantData.accentColor, R.color.colorAccent
        )

        ssb.append(
            view.context.getString(R.string.email_instructions)
        )
        ssb.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = mColorAccent
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                onClickEmailInstruction.invoke()
            }
        }, ssb.length - view.context.getString(R.string.email_instructions).length,
            ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ssb.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = mColorAccent
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
            }
        }, ssb.length - view.context.getString(R.string.email_instructions).length,
            ssb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(ssb, TextView.BufferType.SPANNABLE)
    }

    fun underlineText(textView: TextView) {
        // The bitwise OR adds the underline flag and keeps every other paint flag already set.
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun getSpannedText(text: String): Spanned {
        // FROM_HTML_MODE_COMPACT is only available from API 24, so older devices use the
        // one-argument overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(text)
        }
    }

    fun getArticle(context: Context, c: Char): String {
        // Only the ten listed vowels pick R.string.an. Any other character, including 'y' and
        // digits, picks R.string.a.
        return if (vowels.indexOf(c) != -1) {
            context.getString(R.string.an)
        } else {
            context.getString(R.string.a)
        }
    }

    fun formatGraphHourText(hours: Number): String {
        // The "00" pattern pads to at least two digits, so 7 gives "07" and 12 gives "12". toInt
        // drops any fraction first.
        val df = java.text.DecimalFormat("00")
        return df.format(hours.toInt()).toString()
    }

    /**
     * Truncates to whole minutes, then splits into hours and minutes: 125.9 becomes "02:05". The
     * hours are padded by DecimalFormat, while the minutes get a leading zero added by hand.
     */
    fun formatHoursAndMinutes(totalMinutes: Double): String {
        val df = java.text.DecimalFormat("00")

        val minutesText = (totalMinutes.toInt() % 60).toString()
        return "${df.format((totalMinutes / 60).toInt())}:" +
                "${if (minutesText.length == 1) "0$minutesText" else minutesText}"
    }

    fun makeTextViewResizable(tvContent: TextView, maxLine: Int, expandText: String) {

        // The text is stored in the tag only when the tag is empty, so repeated calls keep the
        // first text.
        if (tvContent.tag == null) {
            tvContent.tag = tvContent.text
        }
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

            // The layout and lineCount are only valid after layout, so the work waits for a global
            // layout pass. The listener removes itself first, so the text change it makes does not
            // run it again.
            override fun onGlobalLayout() {
                val obs = tvContent.viewTreeObserver

                @Suppress("DEPRECATION")
                obs.removeGlobalOnLayoutListener(this)

                // With maxLine 0, the text is cut at the end of the first line, minus room for
                // expandText. If that line ends at 40 and expandText is "More", 37 characters are
                // kept, then " ." and "More" are appended.
                if (maxLine == 0) {
                    val lineEndIndex = tvContent.layout.getLineEnd(maxLine)
                    val text = tvContent.text.subSequence(0, (lineEndIndex - expandText.length + 1).coerceAtLeast(0)).toString() + " ." + expandText
                    tvContent.text = text
                    tvContent.movementMethod = LinkMovementMethod.getInstance()
                    tvContent.setText(
                        addClickablePartTextViewResizable(
                            tvContent.text.toString(),
                            tvContent,
                            expandText
                        ), TextView.BufferType.SPANNABLE
                    )

                } else if (maxLine > 0 && tvContent.lineCount > maxLine) {

                    // Runs only when the text overflows maxLine lines. It keeps text up to the end
                    // of line maxLine, minus six characters, then appends " ." and expandText;
                    // coerceAtLeast(0) stops a negative end index.
                    val lineEndIndex = tvContent.layout.getLineEnd(maxLine - 1)
                    val text = tvContent.text.subSequence(0, (lineEndIndex - 6).coerceAtLeast(0)).toString() + " ." + expandText
                    tvContent.text = text
                    tvContent.movementMethod = LinkMovementMethod.getInstance()
                    tvContent.text = addClickablePartTextViewResizable(
                        tvContent.text.toString(),
                        tvContent,
                        expandText
                    )

                }
            }
        }

        tvContent.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    /**
     * Copies the string into a builder and styles the first occurrence of spanableText as
     * accent-coloured, bold and not underlined. The text is returned unstyled if spanableText does
     * not occur.
     */
    private fun addClickablePartTextViewResizable(
        strSpanned: String,
        tvContent: TextView,
        spanableText: String
    ): SpannableStringBuilder {

        val mColorAccent = AppUtils.getColor(
            tvContent.context,
            AppTenantData.accentColor, R.color.colorAccent
        )

        val str = strSpanned
        val ssb = SpannableStringBuilder(strSpanned)

        if (str.contains(spanableText)) {
            ssb.setSpan(object : ClickableSpan() {

                override fun onClick(widget: View) {

                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = mColorAccent
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length, 0)

        }
        return ssb

    }

    /**
     * Null, empty or blank text shows " -". Otherwise the text is shown, with a leading space when
     * spaceInStart is set.
     */
    fun TextView.setTextOrDash(text: String?, spaceInStart: Boolean = false) {
        if (text.isNullOrEmpty() || text.isNullOrBlank()) {
            this.text = " -"
        } else {
            this.text = if (spaceInStart) " $text" else text
        }
    }

    fun TextView.removeHtmlTags(text : String?) {
        // Keeps only the parsed plain text, so tags and their styling are dropped.
        this.text = Html.fromHtml(text).toString()
    }

    fun TextView.clearDrawables() {
        // Passing zero for each resource id removes all four compound drawables.
        this.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    fun TextView.setColor(i: Int) {
        this.setTextColor(resources.getColor(i))
    }

    fun TextView.setTextVisible(text: String) {
        this.beVisible()
        this.text = text
    }

    /**
     * Only a lowercase first character is changed; the rest is kept as it is, so "hELLO" gives
     * "HELLO". This differs from capitalizedWord, which lowercases the rest of each word.
     */
    fun String.capitalizeFirstChar(): String {
        var mResult = this
        if (isNotEmpty()) {
            mResult = StringBuilder().append(
                if (Character.isLowerCase(this[0])) this[0].titlecase(Locale.getDefault())
                else this[0].toString()
            ).append(this.substring(1)).toString()
        }
        return mResult
    }

    /**
     * A truncated result is exactly limit characters long: "abcdefgh" with a limit of 6 gives
     * "abc...".
     */
    fun addEllipsis(str: String, limit: Int): String {
        return if(str.length > limit) {
            str.substring(0, limit - 3) + "..."
        } else {
            str
        }
    }

    /**
     * When isVisible is true, the characters are shown and eye_closed is set; when false, the text
     * is masked and eye is set. The caret is then moved to the end of the text.
     */
    fun togglePasswordVisibility(
        isVisible: Boolean,
        editText: EditText,
        imageView: ImageView
    ) {
        editText.transformationMethod = if (isVisible) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }

        imageView.setImageResource(
            if (isVisible) {
                R.drawable.eye_closed
            } else {
                R.drawable.eye
            }
        )

        editText.text?.length?.let {
            editText.setSelection(it)
        }
    }

    /**
     * Uses root-locale casing instead of the default locale, and does not trim. Blank input
     * returns an empty string, while inner empty words are kept, so "aNNa  lEE" gives "Anna  Lee".
     */
    fun capitalizeWords(text: String?): String {
        return if (text.isNullOrBlank()) {
            ""
        } else {
            text.split(" ").joinToString(" ") { word ->
                if (word.isNotEmpty()) {
                    word[0].uppercase(Locale.ROOT) + word.substring(1).lowercase(Locale.ROOT)
                } else {
                    ""
                }
            }
        }
    }
}
