/*
 * Room entity for the widgets table. Each row ties a widget_id to a note_id with a background and
 * a text colour, and the unique index on widget_id allows one row per widget_id.
 */
package com.jalrovia.nokiaa.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "widgets", indices = [(Index(value = ["widget_id"], unique = true))])
data class Widget(
    @PrimaryKey(autoGenerate = true) var id: Long?,
    @ColumnInfo(name = "widget_id") var widgetId: Int,
    @ColumnInfo(name = "note_id") var noteId: Long,
    @ColumnInfo(name = "widget_bg_color") var widgetBgColor: Int,
    @ColumnInfo(name = "widget_text_color") var widgetTextColor: Int
)
