/*
 * Room queries for the notes table: read every row, insert or replace by primary key, and delete
 * by primary key.
 */
package com.jalrovia.nokiaa.interfaces

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrovia.nokiaa.models.Note

@Dao
interface NotesDao {
    @Query("SELECT * FROM notes")
    fun getNotes(): List<Note>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(note: Note): Long

    @Delete
    fun deleteNote(note: Note)
}
