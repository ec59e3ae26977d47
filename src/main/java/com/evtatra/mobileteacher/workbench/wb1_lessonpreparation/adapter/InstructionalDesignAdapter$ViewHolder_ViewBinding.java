/*
 * Binds the one dictionary-value text view of an InstructionalDesignAdapter row to its ViewHolder
 * field and clears it on unbind, which may be called only once.
 */
package com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtatra.mobileteacher.R;

public class InstructionalDesignAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InstructionalDesignAdapter.ViewHolder target;

  @UiThread
  public InstructionalDesignAdapter$ViewHolder_ViewBinding(InstructionalDesignAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws at construction if source lacks tv_dictionary_value or that view is not a TextView.
    target.tvDictionaryValue = Utils.findRequiredViewAsType(source, R.id.tv_dictionary_value, "field 'tvDictionaryValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructionalDesignAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDictionaryValue = null;
  }
}
