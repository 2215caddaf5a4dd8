/*
 * Wraps three notes requests: listing a page of a user's notes, deleting a note, and saving a note
 * with its documents. Each request is built as a key-value map and sent through a fresh
 * NotesApiInterface proxy from BaseApiManager.retrofit. Every request carries the caller's token
 * under api_token. Each reply is enqueued and mapped to the IResponse listener the same way. A 2xx
 * reply with a body goes to onSuccess. A missing body, a network failure or an unreadable error
 * body gives the generic retry text. Any other error body goes through ApiUtils.getErrorString
 * after its underscores are removed.
 */
package com.privivia.base.retrofitClients

import com.privivia.base.baseClasses.BaseApiManager
import com.privivia.base.interfaces.IResponse
import com.privivia.base.interfaces.retrofitInterfaces.NotesApiInterface
import com.privivia.base.models.Document
import com.privivia.base.models.notes.Note
import com.privivia.base.models.notes.NoteDeleteResponse
import com.privivia.base.models.notes.UserNotesData
import com.privivia.base.utils.ApiUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NotesApiClient {
    fun getNotes(
        token: String,
        userId: String,
        pageNumber: Int,
        listener: IResponse<UserNotesData, String>
    ) {
        // All values in this map are strings, so the page number is sent as text; for example,
        // page 3 becomes "3".
        val map = HashMap<String, String>()
        map["api_token"] = token
        map["user_id"] = userId
        map["page_number"] = pageNumber.toString()
        BaseApiManager.retrofit.create(NotesApiInterface::class.java).getUserNotes(map)
            .enqueue(object : Callback<UserNotesData> {
                override fun onResponse(
                    call: Call<UserNotesData>,
                    response: Response<UserNotesData>
                ) {

                    // A 2xx reply with no body, such as a 204, is reported as the generic failure
                    // rather than as a success.
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: listener.onFailure("Unable to connect to server, Try Again")
                    } else {
                        try {
                            // Underscores are removed from the raw error text first, so
                            // delete_error would reach getErrorString as deleteerror. A null
                            // errorBody makes the !! throw, and the catch turns that into the
                            // generic text.
                            listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!
                                .string().replace("_", "")))
                        } catch (e: Exception) {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }

                }

                override fun onFailure(call: Call<UserNotesData>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }
            })
    }

    fun deleteNote(token: String, noteId: Int, listener: IResponse<NoteDeleteResponse, String>) {
        val map = HashMap<String, String>()
        map["api_token"] = token
        // The note id is the only identifier sent, and no user_id goes with this request.
        map["note_id"] = noteId.toString()
        BaseApiManager.retrofit.create(NotesApiInterface::class.java).deleteUserNotes(map)
            .enqueue(object : Callback<NoteDeleteResponse> {
                override fun onResponse(
                    call: Call<NoteDeleteResponse>,
                    response: Response<NoteDeleteResponse>
                ) {

                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: listener.onFailure("Unable to connect to server, Try Again")
                    } else {
                        try {
                            listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!
                                .string().replace("_", "")))
                        } catch (e: Exception) {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }

                }

                override fun onFailure(call: Call<NoteDeleteResponse>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }

            })
    }

    fun addEditNote(
        token: String,
        userId: String,
        title: String,
        body: String,
        isPrivate: Int,
        attachment: String = "",
        attachmentName: String = "",
        attachmentExtension: String = "",
        noteId: Int? = null,
        deleteAttachment: Int? = null,
        documentList: ArrayList<Document>,
        deletedAttachments: ArrayList<Int>?,
        listener: IResponse<Note, String>
    ) {
        // The map holds Any because two of its entries are lists rather than strings, and how they
        // are encoded is left to the addEditNote interface method.
        val map = HashMap<String, Any>()
        map["api_token"] = token
        map["user_id"] = userId
        map["title"] = title
        map["body"] = body
        // isPrivate is sent as its number in text under visibility; for example, 1 becomes "1".
        map["visibility"] = isPrivate.toString()
        // When noteId is left null, the map gets no note_id entry at all.
        noteId?.let { map["note_id"] = it.toString() }
        // deleteDocId is added only for a list that is non-null and non-empty, so both null and
        // empty leave the key out.
        deletedAttachments?.let {
            if (it.isNotEmpty()) {
                map["deleteDocId"] = it
            }
        }
        // An empty documentList likewise sends no documents key.
        if(documentList.isNotEmpty()) {
            map["documents"] = documentList
        }

        BaseApiManager.retrofit.create(NotesApiInterface::class.java).addEditNote(map)
            .enqueue(object : Callback<Note> {
                override fun onResponse(call: Call<Note>, response: Response<Note>) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            listener.onSuccess(it)
                        } ?: listener.onFailure("Unable to connect to server, Try Again")
                    } else {
                        try {
                            listener.onFailure(ApiUtils.getErrorString(response.errorBody()!!
                                .string().replace("_", "")))
                        } catch (e: Exception) {
                            listener.onFailure("Unable to connect to server, Try Again")
                        }
                    }

                }

                override fun onFailure(call: Call<Note>, t: Throwable) {
                    listener.onFailure("Unable to connect to server, Try Again")
                }

            })

    }

}
