/*
 * Keeps the source toggles in step with the group's checked id: the matching button is checked and
 * every other child unchecked.
 */
package com.pelbelia.android.rss;

import android.widget.RadioGroup;
import android.widget.ToggleButton;

final class ToggleCheckListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;

	ToggleCheckListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each child is cast to ToggleButton, so the group must hold only toggle buttons.
		for (int i = 0; i < group.getChildCount(); i++) {
			ToggleButton view = (ToggleButton) group.getChildAt(i);
			view.setChecked(view.getId() == checkedId);
		}
	}
}
