/*
 * Carries an InfoView's slot text, nulls included, through saving and restoring state as a
 * parcelable list. The parcel constructor reads the base state and then the list, in the order
 * writeToParcel writes them.
 */
package com.sky.core.player.sdk.debug.view

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import kotlin.properties.Delegates

class SavedState : View.BaseSavedState {
  /**
   * Must be set before writeToParcel runs; the notNull delegate throws when it is read unset.
   */
  var textData: ArrayList<String?> by Delegates.notNull()

  constructor(state: View.BaseSavedState) : super(state)

  constructor(parcelIn: Parcel) : super(parcelIn) {
    textData = ArrayList<String?>().apply {
      parcelIn.readList(this, SavedState::class.java.classLoader)
    }
  }

  override fun writeToParcel(parcelOut: Parcel, flags: Int) {
    super.writeToParcel(parcelOut, flags)
    parcelOut.writeList(textData.toList())
  }

  companion object CREATOR : Parcelable.Creator<SavedState> {
    override fun createFromParcel(parcelIn: Parcel): SavedState? {
      return SavedState(parcelIn)
    }

    override fun newArray(size: Int): Array<SavedState?> {
      return arrayOfNulls(size)
    }
  }
}
