/*
 * Room queries for the widgets table: read every row, insert or replace, and delete by the
 * widget_id column rather than the primary key.
 */
package com.jalrovia.nokiaa.interfaces

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrovia.nokiaa.models.Widget

@Dao
interface WidgetsDao {
    @Query("SELECT * FROM widgets")
    fun getWidgets(): List<Widget>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrUpdate(widget: Widget): Long

    /**
     * A widget_id with no row is not an error; the delete removes nothing.
     */
    @Query("DELETE FROM widgets WHERE widget_id = :widgetId")
    fun deleteWidgetId(widgetId: Int)
}
