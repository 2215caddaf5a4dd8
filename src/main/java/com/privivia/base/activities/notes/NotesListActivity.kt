/*
 * Shows a paged list of notes for the student id passed in the intent, loaded through
 * NotesApiClient and drawn by NotesAdapter, with Paginate asking for more pages as the list
 * scrolls. Network callbacks add pages, clear the list on an empty page, or remove a deleted note,
 * and they keep the loading flag, the page metadata and the single expanded row in step with
 * notesList. A bottom sheet opened from a row's more-option button acts on the note kept in the
 * note field, offering edit or delete depending on who created it. The create and edit screens
 * return a note that is merged into the list. Leaving the screen reports the note count to the
 * caller only when notes were added or deleted.
 */
package com.privivia.base.activities.notes

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.privivia.base.R
import com.privivia.base.activities.WebActivity
import com.privivia.base.adapters.NotesAdapter
import com.privivia.base.baseClasses.BaseActivity
import com.privivia.base.databinding.ActivityNotesBinding
import com.privivia.base.databinding.BottomSheetNotesMenuBinding
import com.privivia.base.enums.UserType
import com.privivia.base.extensions.onBackButtonPressed
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.MoreOptionClick
import com.privivia.base.models.Meta
import com.privivia.base.models.User
import com.privivia.base.models.notes.Note
import com.privivia.base.models.notes.NoteDeleteResponse
import com.privivia.base.models.notes.UserNotesData
import com.privivia.base.retrofitClients.NotesApiClient
import com.privivia.base.utils.AppSharedPreference
import com.privivia.base.utils.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.paginate.Paginate
import unnamed.noteListRequestCode

class NotesListActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityNotesBinding
    private var user: User? = null
    /**
     * Set by a create result or a successful delete; the back handler uses it to choose between
     * RESULT_OK with a count and RESULT_CANCELED.
     */
    private var isNoteAddedOrDeleted = false
    private var loadingInProgress = false

    private var studentId: String = ""
    /**
     * The note whose bottom sheet was last opened; the edit, delete and edit-result paths all act
     * on this value.
     */
    private var note: Note? = null
    private val notesList = ArrayList<Note>()
    private var metadata: Meta? = null
    /**
     * Index of the one expanded row, or -1 when none is expanded; a delete shifts it so it keeps
     * pointing at the same note.
     */
    private var expendedItem = -1
    private lateinit var mBottomSheet: BottomSheetDialog
    lateinit var view: BottomSheetNotesMenuBinding

    private var noteAdapter: NotesAdapter? = null
    private var mPaginate: Paginate? = null
    /**
     * Starts true, so Paginate asks for nothing until a response's metadata shows that more pages
     * exist.
     */
    private var hasLoadedAllItems: Boolean = true
    private val noteEditRequestCode = 100
    private val noteCreateRequestCode = 101

    private var paginateCallbacks: Paginate.Callbacks = object : Paginate.Callbacks {
        override fun onLoadMore() {
            // Pages count from zero, so the next page exists while totalPages > currentPage + 1.
            // With totalPages 3 and currentPage 1, page 2 is requested; at currentPage 2 the check
            // fails and paging stops.
            if (isNetworkAvailable && metadata?.let { it.totalPages > (it.currentPage + 1) } == true) {
                getUserNotes(metadata!!.currentPage + 1)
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

    private val onClickInterface: MoreOptionClick = object : MoreOptionClick {
        override fun onClickItem(index: Int) {
            // Collapses whichever row is open first, so at most one row is ever expanded.
            if (expendedItem != -1) {
                notesList[expendedItem].isExpended = false
                noteAdapter?.notifyItemChanged(expendedItem, Unit)
            }

            // Tapping the row that is already open leaves it collapsed and clears the marker, so
            // the row toggles.
            if (index != expendedItem) {
                notesList[index].isExpended = true
                noteAdapter?.notifyItemChanged(index, Unit)
                expendedItem = index
            } else {
                expendedItem = -1
            }
        }

        override fun onClickMoreOption(index: Int) {
            note = notesList[index]
            view.tvNotesName.text = note?.title
            // The author may edit and delete; a school admin may only edit a teacher's note
            view.editNotesBtn.visibility =
                if (activeUser?.id == note?.createdBy?.id.toString()) View.VISIBLE else if (activeUser?.type == UserType.SCHOOL_ADMIN.type &&
                    note?.createdBy?.type == UserType.TEACHER.type
                ) View.VISIBLE else
                    View.GONE
            view.deleteNotesBtn.visibility =
                if (activeUser?.id == note?.createdBy?.id.toString()) View.VISIBLE else View.GONE
            mBottomSheet.show()
        }

        override fun onClickAttachment(index: Int) {
            val clickedNote = notesList[index]
            if (clickedNote.document == null) {
                return
            }
            val intent = Intent(this@NotesListActivity, WebActivity::class.java)
            // Any document whose type contains "image" opens its URL directly; every other type is
            // wrapped by AppUtils.viewerUrl before it goes to WebActivity.
            if (clickedNote.document?.type?.contains("image") == true) {
                intent.putExtra("pageUrl",
                    clickedNote.document?.originalUrl())
            } else {
                intent.putExtra("pageUrl",
                    AppUtils.viewerUrl(clickedNote.document?.originalUrl()))
            }

            intent.putExtra("pageName",
                clickedNote.document?.name)
            startActivity(intent)
        }
    }

    private var notesResponse: IResponse<UserNotesData, String> = object : IResponse<UserNotesData, String> {
        override fun onSuccess(result: UserNotesData) {
            progressDialog.hide()
            loadingInProgress = false
            // A non-empty page is appended. An empty but non-null list clears all loaded notes and
            // shows the empty view. A null list leaves the list as it was.
            if (result.notes != null && result.notes?.isEmpty() == false) {
                notesList.addAll(result.notes!!)
                noteAdapter?.setData(notesList)
                noteAdapter?.notifyDataSetChanged()
                binding.emptyView.root.visibility = View.GONE
            } else if (result.notes != null) {
                notesList.clear()
                noteAdapter?.setData(notesList)
                noteAdapter?.notifyDataSetChanged()
                binding.emptyView.root.visibility = View.VISIBLE
            }

            metadata = result.meta
            metadata?.apply {
                // Same zero-based page rule as onLoadMore: with currentPage 0 and totalPages 1,
                // paging is switched off.
                if (currentPage + 1 < totalPages) {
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
            AppUtils.showError(this@NotesListActivity,
                error)
        }
    }

    private var deleteNoteResponse: IResponse<NoteDeleteResponse, String> =
        object : IResponse<NoteDeleteResponse, String> {
            override fun onSuccess(result: NoteDeleteResponse) {
                progressDialog.hide()
                loadingInProgress = false
                note?.apply {
                    // The position is taken before removal so the adapter can animate that row.
                    // Lookup uses Note equality, so a note no longer in the list changes nothing
                    // except the flag.
                    val position = notesList.indexOf(this)
                    notesList.remove(this)
                    if (position != -1) {
                        noteAdapter?.notifyItemRemoved(position)
                        // Keeps the expanded index aligned after removal. With row 5 expanded,
                        // deleting row 2 moves it to 4; deleting row 5 itself clears it.
                        if (position == expendedItem) {
                            expendedItem = -1
                        } else if (position < expendedItem) {
                            expendedItem--
                        }
                    }
                    isNoteAddedOrDeleted = true
                }
                // A server message, when present, is shown through the same error display as
                // failures.
                result.message?.apply {
                    AppUtils.showError(this@NotesListActivity,
                        this)
                }
            }

            override fun onFailure(error: String) {
                progressDialog.hide()
                loadingInProgress = false
                AppUtils.showError(this@NotesListActivity,
                    error)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotesBinding.inflate(layoutInflater)

        user = AppSharedPreference.getUser(this)
        studentId = intent.getStringExtra("student_id") ?: ""
        // initUi must run before initListeners, because it inflates the bottom sheet binding whose
        // buttons get their listeners there.
        initUi()
        initListeners()

        // On back, the caller gets the current note count and noteListRequestCode only if the list
        // changed; otherwise the result is cancelled.
        this@NotesListActivity.onBackButtonPressed() {
            if (isNoteAddedOrDeleted) {
                val resultIntent = Intent()
                resultIntent.putExtra("noteCountObj",
                    notesList.size)
                resultIntent.putExtra("requestCode",
                    noteListRequestCode)
                setResult(RESULT_OK, resultIntent)
            } else {
                setResult(RESULT_CANCELED)
            }
            finish()
            false
        }
    }

    private fun initUi() {
        setLayout(binding.root,
            binding.toolbarContainer.toolbar,
            true)
        setActivityTitle(getString(R.string.notes_))
        binding.addNewBtn.backgroundTintList =
            ColorStateList.valueOf(accentColor)
        mBottomSheet = BottomSheetDialog(this)
        view = BottomSheetNotesMenuBinding.inflate(layoutInflater)
        mBottomSheet.setContentView(view.root)
        // The first request asks for page 0; paging resumes from the metadata that comes back.
        getUserNotes(0)
        setAdapter()
    }

    private fun initListeners() {
        binding.addNewBtn.setOnClickListener(this)
        binding.toolbarContainer.searchBtn.setOnClickListener(this)
        view.editNotesBtn.setOnClickListener(this)
        view.deleteNotesBtn.setOnClickListener(this)
        view.cancelBtn.setOnClickListener(this)
    }

    private fun setAdapter() {
        noteAdapter = NotesAdapter(onClickInterface)
        binding.rvNotes.apply {
            layoutManager = LinearLayoutManager(this@NotesListActivity)
            setHasFixedSize(true)
            itemAnimator = DefaultItemAnimator()
            adapter = noteAdapter
        }
        mPaginate = paginateCallbacks.let {
            Paginate.with(binding.rvNotes,
                it).build()
        }
    }

    private fun getUserNotes(pageNumber: Int) {
        // Does nothing when no user is stored. Otherwise it marks loading so Paginate's isLoading
        // holds off further page requests until a callback clears it.
        user?.apply {
            progressDialog.show()
            loadingInProgress = true
            NotesApiClient.getNotes(this.apiToken!!,
                this@NotesListActivity.studentId,
                pageNumber,
                notesResponse)
        }
    }

    private fun deleteUserNotes(noteId: Int) {
        user?.apply {
            progressDialog.show()
            loadingInProgress = true
            NotesApiClient.deleteNote(this.apiToken!!,
                noteId,
                deleteNoteResponse)
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            // Every click hides the bottom sheet and builds the create/edit intent, even for
            // cancel and search, which do not use it.
            mBottomSheet.hide()
            val intent = Intent(this,
                NotesCreateEditActivity::class.java)
            intent.putExtra("user_id",
                studentId)
            when (v) {
                binding.addNewBtn -> {
                    this.createLauncehr.launch(intent)
                }

                view.editNotesBtn -> {
                    mBottomSheet.hide()
                    intent.putExtra("note",
                        note)
                    this.editLauncehr.launch(intent)
                }

                // Deletes the note stored when the bottom sheet was opened; the list is updated
                // only in deleteNoteResponse after the server answers.
                view.deleteNotesBtn -> {
                    note?.apply {
                        deleteUserNotes(this.id)
                    }
                }

                view.cancelBtn -> {

                }

                binding.toolbarContainer.searchBtn -> {
                    Toast.makeText(this,
                        getString(android.R.string.search_go),
                        Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    // activity result set
    var createLauncehr =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK || result.data != null) {
                // The callback passes the result on when it is OK or carries data, but
                // onActivityResult acts only on RESULT_OK.
                onActivityResult(true,
                    result.resultCode,
                    result.data)
            }
        }

    var editLauncehr =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK || result.data != null) {
                onActivityResult(false,
                    result.resultCode,
                    result.data)
            }
        }

    fun onActivityResult(isCreate: Boolean,
                         resultCode: Int,
                         data: Intent?) {
        if (resultCode == RESULT_OK) {
            val note = data?.extras?.get("noteObj") as Note?
            if (note != null) {
                if (isCreate) {
                    isNoteAddedOrDeleted = true
                    binding.emptyView.root.visibility = View.GONE
                    // A created note that matches an existing id replaces that entry instead of
                    // being added twice.
                    val itemIndex = notesList.indexOfFirst { it.id == note.id }
                    if (itemIndex != -1) {
                        notesList[itemIndex] = note
                    } else {
                        notesList.add(note)
                    }

                } else {
                    note?.apply {
                        // The local note shadows the field, so the field is named explicitly to
                        // find the row being edited. The returned note replaces that row, or is
                        // appended if the row is gone.
                        val index = notesList.indexOf(this@NotesListActivity.note)
                        if (index != -1) {
                            notesList[index] = this
                        } else {
                            notesList.add(this)
                        }
                    }
                }
                noteAdapter?.apply {
                    setData(notesList)
                    binding.emptyView.root.visibility = View.GONE
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home button goes through the back-press dispatcher instead of finishing
            // directly, so any back callback registered with it decides the result.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
