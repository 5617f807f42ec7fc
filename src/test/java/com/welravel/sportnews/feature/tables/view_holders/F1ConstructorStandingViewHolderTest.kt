/*
 * Tests that the F1 constructor view holder, bound to a row that Gson reads from JSON, writes the
 * position, short name and points into three text views. The holder is built with a FrameLayout
 * parent under Robolectric's application context, then bound, and its item view is read back.
 */
package com.welravel.sportnews.feature.tables.view_holders

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.gson.Gson
import com.welravel.sportnews.feature.tables.TableRowRenderer
import com.welravel.sportnews.feature.tables.network.models.f1_tables.F1ConstructorRow
import it.sky.skysport.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The older app's F1 constructor table row: position and points come from the row as read from its JSON. */
@Config(application = Application::class)
@RunWith(AndroidJUnit4::class)
class F1ConstructorStandingViewHolderTest {

    @Test
    fun `a constructor row shows its position, short name and points`() {
        // The numbers must appear as plain text, so 187 shows as "187". The name object's "short"
        // value is shown, not "full".
        val row = Gson().fromJson(
            """{"position":2,"points":187,"rank":2,"name":{"short":"MCL","full":"McLaren"}}""",
            F1ConstructorRow::class.java,
        )
        val parent = FrameLayout(ApplicationProvider.getApplicationContext<Application>())
        // A new TableRowRenderer is passed in with no further setup before bind.
        val holder = F1ConstructorStandingViewHolder(parent, TableRowRenderer())

        holder.bind(row)

        assertEquals("2", holder.itemView.findViewById<TextView>(R.id.team_position).text.toString())
        assertEquals("MCL", holder.itemView.findViewById<TextView>(R.id.team_name).text.toString())
        assertEquals("187", holder.itemView.findViewById<TextView>(R.id.points).text.toString())
    }
}
