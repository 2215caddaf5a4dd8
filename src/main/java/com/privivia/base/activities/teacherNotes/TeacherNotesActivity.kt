/*
 * Shows the signed-in user's notes in a paged list and lets the user view, add, edit and delete
 * them. Pages come from NotesApiClient.getNotes into notesResponse, which appends them to
 * teacherNotes. The Paginate callbacks ask for the next page while the last reply's meta says more
 * pages remain. Tapping a row fills a detail bottom sheet, and from there the edit icon opens an
 * action sheet for editing or deleting. Notes that the editor screen returns through
 * createLauncehr replace an entry with the same id or are appended. selectedNoteIndex ties the
 * tapped row to every later sheet action and to the delete reply.
 */
package com.privivia.base.activities.teacherNotes

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.WebActivity
import com.privivia.base.activities.notes.NotesCreateEditActivity
import com.privivia.base.adapters.TeacherNotesAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.customViews.CustomLoadingListItemCreator
import com.privivia.base.databinding.ActivityTeacherNotesBinding
import com.privivia.base.databinding.BottomSheetNotesActionBinding
import com.privivia.base.databinding.BottomSheetNotesDetailBinding
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.OnItemClickInterface
import com.privivia.base.models.Meta
import com.privivia.base.models.notes.Note
import com.privivia.base.models.notes.NoteDeleteResponse
import com.privivia.base.models.notes.UserNotesData
import com.privivia.base.retrofitClients.NotesApiClient
import com.privivia.base.utils.AppUtils
import com.privivia.base.utils.DateUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.paginate.Paginate

class TeacherNotesActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityTeacherNotesBinding
    private lateinit var notesAdapter: TeacherNotesAdapter
    private lateinit var mView: BottomSheetNotesDetailBinding
    private lateinit var mNotesActionView: BottomSheetNotesActionBinding

    private val teacherNotes = ArrayList<Note>()

    private lateinit var mBottomSheet: BottomSheetDialog
    private lateinit var mNotesActionBottomSheet: BottomSheetDialog

    /**
     * Paging info from the last successful notes reply, read by onLoadMore to choose the next page
     * number.
     */
    private var meta: Meta? = null
    private var mPaginate: Paginate? = null

    private var notesCreateEditRequestCode = 100

    /**
     * Position in teacherNotes of the note last opened in the detail sheet; -1 means none, and a
     * successful delete resets it to -1.
     */
    private var selectedNoteIndex: Int = -1
    /**
     * Reported to Paginate through isLoading so it asks for no new page while a page request or a
     * delete is pending.
     */
    private var loadingInProgress: Boolean = false
    /**
     * Starts true and becomes false only once a reply's meta shows further pages.
     */
    private var hasLoadedAllItems: Boolean = true
    /**
     * True while the detail sheet shows the full description, so the next tap on the text
     * collapses it.
     */
    private var isExpanded = false

    private var note: Note? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTeacherNotesBinding.inflate(layoutInflater)

        val view: View = binding.root
        val toolbar: Toolbar = binding.toolbarContainer.toolbar

        setLayout(view, toolbar, true)
        setActivityTitle(getString(R.string.notes_))

        // setAdapter and setBottomSheet must run before setListeners and the setDrawableBgColor
        // calls below, because those read the lateinit adapter and sheet bindings.
        setAdapter()
        setBottomSheet()
        setListeners()
        getNotes()

        binding.btnAddNote.backgroundTintList =
            ColorStateList.valueOf(accentColor)
        setDrawableBgColor(mView.ivEdit)

        setDrawableBgColor(mView.ivCancel)
    }

    private fun setBottomSheet() {
        mBottomSheet = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)

        mView = BottomSheetNotesDetailBinding.inflate(layoutInflater)

        mBottomSheet.setContentView(mView.root)

        mNotesActionBottomSheet = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        mNotesActionView = BottomSheetNotesActionBinding.inflate(layoutInflater)

        mNotesActionBottomSheet.setContentView(mNotesActionView.root)

    }

    /**
     * Handles results from the create/edit screen: a returned "noteObj" whose id matches a listed
     * note replaces that entry, and any other note is appended at the end. A cancelled result or a
     * missing note changes nothing.
     */
    var createLauncehr =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val note = data?.extras?.get("noteObj") as Note?
                note?.let {
                    val index = teacherNotes.indexOfFirst { item ->
                        item.id == note.id
                    }
                    if (index != -1) {
                        teacherNotes[index] = it
                    } else {
                        teacherNotes.add(it)
                    }
                    notesAdapter.notifyDataSetChanged()
                }
            }
        }

    private fun setAdapter() {
        notesAdapter = TeacherNotesAdapter(noteItemClick)

        val recyclerView = binding.rvNotes
        recyclerView.adapter = notesAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Paginate calls paginateCallbacks as the list nears its end and shows
        // CustomLoadingListItemCreator's row while it waits.
        mPaginate = Paginate.with(recyclerView, paginateCallbacks)
            .addLoadingListItem(true)
            .setLoadingListItemCreator(CustomLoadingListItemCreator())
            .build()

        recyclerView.emptyView = binding.emptyView.root
        setEmptyView()
    }

    private fun setEmptyView() {
        val emptyView = binding.emptyView

        emptyView.emptyImageView.setImageDrawable(AppUtils.getDrawable(this, R.drawable.class_empty))
        emptyView.emptyTitle.text = getString(R.string.no_notes)
        emptyView.emptySubtitle.text = getString(R.string.no_notes_added)
    }

    /**
     * Page numbers start at 0. Nothing is requested when there is no active user.
     */
    private fun getNotes(pageNumber: Int = 0) {
        activeUser?.let {
            NotesApiClient.getNotes(it.apiToken!!, it.id!!, pageNumber, notesResponse)
        }
    }

    var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        // Pages are zero-based. With totalPages 3 and currentPage 1, page 2 is requested. With
        // currentPage 2, 3 > 3 fails, so paging stops.
        override fun onLoadMore() {
            if (meta != null && meta!!.totalPages > meta!!.currentPage + 1) {
                loadingInProgress = true
                getNotes(meta!!.currentPage + 1)
            } else {
                hasLoadedAllItems = true
                mPaginate?.setHasMoreDataToLoad(false)
            }
        }

        override fun isLoading(): Boolean {
            return loadingInProgress
        }

        override fun hasLoadedAllItems(): Boolean {
            return hasLoadedAllItems
        }
    }

    private var notesResponse: IResponse<UserNotesData, String> =
        object : IResponse<UserNotesData, String> {
            // Any reply clears loadingInProgress. A null notes list leaves the current items
            // untouched.
            override fun onSuccess(result: UserNotesData) {
                progressDialog.hide()
                loadingInProgress = false
                result.notes?.let {
                    if (it.isNotEmpty()) {
                        binding.emptyView.root.visibility = View.GONE
                        // Each page is appended, so the list grows by one page per load.
                        teacherNotes.addAll(it)
                        notesAdapter.setData(teacherNotes)
                    } else {
                        // An empty page clears every loaded note and shows the empty view.
                        teacherNotes.clear()
                        notesAdapter.setData(teacherNotes)
                        notesAdapter.notifyDataSetChanged()
                        binding.emptyView.root.visibility = View.VISIBLE
                    }
                }
                meta = result.meta
                // A null meta leaves hasLoadedAllItems as it was.
                if (meta != null) {
                    if (meta!!.currentPage + 1 < meta!!.totalPages) {
                        hasLoadedAllItems = false
                    } else {
                        hasLoadedAllItems = true
                        mPaginate?.setHasMoreDataToLoad(false)
                    }
                }
            }

            override fun onFailure(error: String) {
                progressDialog.hide()
                loadingInProgress = false
                AppUtils.showError(this@TeacherNotesActivity, error)
            }
        }


    private val noteItemClick = object : OnItemClickInterface {
        override fun onClickItem(index: Int) {
            selectedNoteIndex = index

            val note = teacherNotes[index]

            // The edit icon appears only when the active user's id equals the creator's id
            // converted to text, so only the author can reach edit and delete.
            mView.ivEdit.visibility = if (activeUser?.id == note?.createdBy?.id.toString()) View.VISIBLE else View.GONE
            mView.tvNoteTitle.text = note?.title

            val description = note?.body
            // The body must be non-null here. A body longer than 200 characters opens collapsed.
            val isTextAbleToExpand = description!!.length > 200
            setNotesDescriptionText(description, isTextAbleToExpand)

            // A noteVisibility of 1 marks a private note and shows the lock icon; any other value,
            // or null, is shown as public.
            mView.tvNoteVisibility.text = if (note?.noteVisibility != null && note?.noteVisibility == 1) {
                mView.ivLock.visibility = View.VISIBLE
                binding.root.context.getString(R.string.private_note)
            } else {
                mView.ivLock.visibility = View.GONE
                binding.root.context.getString(R.string.public_note)
            }

            // The creator's name fills the created_by format, and "(you)" is added when the
            // creator is the active user.
            var createdBy = String.format(getString(R.string.created_by), note?.createdBy?.name)

            if (activeUser?.id == note?.createdBy?.id.toString()) {
                createdBy += " (${getString(R.string.you)})"
            }
            mView.tvCreatedBy.text = createdBy

            val attachment = note?.document

            // The attachment label and link are hidden when the note has no document.
            if (attachment != null) {
                mView.tvNoteAttachmentTitle.visibility = View.VISIBLE
                mView.tvNoteAttachment.visibility = View.VISIBLE
                mView.tvNoteAttachment.setLinkTextColor(accentColor)
                mView.tvNoteAttachment.text = attachment.name
            } else {
                mView.tvNoteAttachmentTitle.visibility = View.GONE
                mView.tvNoteAttachment.visibility = View.GONE
            }

            mView.tvNoteCreatedDate.text = DateUtil.dateOfUserDateTimeZone(note?.createdAt)

            mBottomSheet.show()

        }
    }

    // Long descriptions are cut at 200 characters with a "read more" / "see less" toggle
    private fun setNotesDescriptionText(
        description: String,
        isExpandableText: Boolean
    ) {

        // Collapsed text is shown when isExpandableText is true, and isExpanded records the
        // opposite state.
        isExpanded = !isExpandableText

        mView.tvNoteDescription.text = if (isExpandableText) {
            val text = description.substring(0, 200) + "... " + getString(R.string.read_more)
            val spannableText = SpannableString(text)
            val colorSpan = ForegroundColorSpan(accentColor)
            // The accent colour starts at index 200 and covers the added "... " and the read-more
            // label. For a 250-character body, the shown text is 200 characters plus that suffix.
            spannableText.setSpan(
                colorSpan,
                200,
                (description.substring(0, 200) + "... " + getString(R.string.read_more)).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableText

        } else {
            var spannableText: Spannable = SpannableString(description)
            // Bodies of 200 characters or fewer get no see-less label, since there is nothing to
            // collapse.
            if (description.length > 200) {
                val text = description + "... " + getString(R.string.see_less)
                spannableText = SpannableString(text)
                val colorSpan = ForegroundColorSpan(accentColor)
                spannableText.setSpan(
                    colorSpan,
                    description.length,
                    (description + "... " + getString(R.string.see_less)).length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            spannableText
        }
    }

    private fun setListeners() {
        binding.btnAddNote.setOnClickListener(this)
        mView.ivCancel.setOnClickListener(this)
        mView.tvNoteDescription.setOnClickListener(this)
        mView.ivEdit.setOnClickListener(this)
        mView.tvNoteAttachment.setOnClickListener(this)
        mNotesActionView.tvEditNote.setOnClickListener(this)
        mNotesActionView.tvDeleteNote.setOnClickListener(this)
        mNotesActionView.tvCancelNote.setOnClickListener(this)
    }

    /**
     * Each sheet view and the add button share this handler, which picks the action by comparing
     * the clicked view to each one.
     */
    override fun onClick(view: View) {
        if (view == binding.btnAddNote) {
            mBottomSheet.dismiss()

            val intent = Intent(this, NotesCreateEditActivity::class.java)
            // No note extra is passed, so the editor opens for a new note.
            intent.putExtra("user_id", activeUser?.id)
            createLauncehr.launch(intent)
        } else if (view == mView.tvNoteDescription) {
            if (selectedNoteIndex != -1) {
                // Passing isExpanded toggles the text: a collapsed note (isExpanded false) is
                // redrawn in full, and an expanded one is collapsed again.
                if (teacherNotes[selectedNoteIndex].body!!.length > 200) {
                    setNotesDescriptionText(
                        teacherNotes[selectedNoteIndex].body!!,
                        isExpanded
                    )
                } else {
                    setNotesDescriptionText(teacherNotes[selectedNoteIndex].body!!, false)
                }
            }
        } else if (view == mView.ivCancel) {
            mBottomSheet.dismiss()
        } else if (view == mView.ivEdit) {
            mBottomSheet.dismiss()
            mNotesActionBottomSheet.show()
        } else if (view == mNotesActionView.tvEditNote) {
            mNotesActionBottomSheet.dismiss()

            val intent = Intent(this, NotesCreateEditActivity::class.java)

            // Without a selected note the editor is not opened.
            if (selectedNoteIndex != -1) {
                intent.putExtra("user_id", activeUser?.id)
                intent.putExtra("note", teacherNotes[selectedNoteIndex])
            } else {
                return
            }

            createLauncehr.launch(intent)
        } else if (view == mNotesActionView.tvDeleteNote) {
            if (selectedNoteIndex == -1) {
                return
            }

            mNotesActionBottomSheet.dismiss()

            val noteToDelete = teacherNotes[selectedNoteIndex]

            progressDialog.show()
            // The flag stops Paginate from loading another page while the delete is in flight.
            loadingInProgress = true

            // The apiToken of the active user must be non-null.
            NotesApiClient.deleteNote(activeUser?.apiToken!!, noteToDelete.id, deleteNoteResponse)
        } else if (view == mNotesActionView.tvCancelNote) {
            mNotesActionBottomSheet.dismiss()
        } else if (view == mView.tvNoteAttachment) {
            mBottomSheet.dismiss()
            val intent = Intent(this, WebActivity::class.java)
            val selectedNote = teacherNotes[selectedNoteIndex]
            // Non-image documents are shown through the Google Docs viewer
            if (selectedNote.document != null && selectedNote.document?.type != null && selectedNote.document?.type?.contains("image") == true) {
                intent.putExtra("pageUrl", selectedNote.document?.originalUrl)
            } else {
                intent.putExtra("pageUrl", AppUtils.viewerUrl(selectedNote.document?.originalUrl))
            }
            intent.putExtra("pageName", selectedNote.title)
            startActivity(intent)
        }
    }

    private var deleteNoteResponse: IResponse<NoteDeleteResponse, String> =
        object : IResponse<NoteDeleteResponse, String> {
            override fun onSuccess(result: NoteDeleteResponse) {
                progressDialog.hide()
                loadingInProgress = false

                // The item at selectedNoteIndex is removed, and only that row is updated in the
                // adapter, before the index is reset. The index must therefore still point at the
                // deleted note when the reply arrives.
                teacherNotes.remove(teacherNotes[selectedNoteIndex])
                notesAdapter.notifyItemRemoved(selectedNoteIndex)
                selectedNoteIndex = -1

                // The server's message, when present, is shown through AppUtils.showError.
                result.message?.let { AppUtils.showError(this@TeacherNotesActivity, it) }
            }

            // On failure the list and selectedNoteIndex stay unchanged and only the error is
            // shown.
            override fun onFailure(error: String) {
                progressDialog.hide()
                loadingInProgress = false
                AppUtils.showError(this@TeacherNotesActivity, error)
            }

        }

}
