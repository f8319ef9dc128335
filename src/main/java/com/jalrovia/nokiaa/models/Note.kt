/*
 * Room entity for one row of the notes table; a null id lets SQLite choose the id on insert.
 */
package com.jalrovia.nokiaa.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "notes", indices = [(Index(value = ["id"], unique = true))])
data class Note(
    @PrimaryKey(autoGenerate = true) var id: Long?,
    var title: String,
    var value: String,
    var type: Int,
    var path: String
)
