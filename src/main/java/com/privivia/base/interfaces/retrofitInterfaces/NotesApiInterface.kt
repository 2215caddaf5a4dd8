/*
 * Declares the Retrofit calls that add or edit, list and delete a user's notes; each returns a
 * Call that sends nothing until it is executed.
 */
package com.privivia.base.interfaces.retrofitInterfaces

import com.privivia.base.models.notes.Note
import com.privivia.base.models.notes.NoteDeleteResponse
import com.privivia.base.models.notes.UserNotesData

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface NotesApiInterface {
    @POST("/api/add-edit-note")
    fun addEditNote(@Body param: HashMap<String, Any>): Call<Note>

    @GET("/api/user-notes")
    fun getUserNotes(@QueryMap param: HashMap<String, String>): Call<UserNotesData>

    /**
     * The delete request carries no body; every map entry is sent as a query parameter.
     */
    @DELETE("/api/delete-note")
    fun deleteUserNotes(@QueryMap param: HashMap<String, String>): Call<NoteDeleteResponse>
}
