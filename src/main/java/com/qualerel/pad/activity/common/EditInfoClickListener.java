/*
 * Runs the edit/save button of the profile screen. When the button shows 编辑 it unlocks the fields.
 * Otherwise it checks the trimmed email, real name and nickname in that order and stops with a
 * toast at the first failure. If all pass, it relocks the fields and either only reports that
 * nothing changed or submits the edits.
 */
package com.qualerel.pad.activity.common;

import android.text.TextUtils;
import android.view.View;

import com.qualerel.pad.util.CommonUtil;
import com.qualerel.pad.util.ToastUtil;

class EditInfoClickListener implements View.OnClickListener {
	final PersonalInfoFragment owner;

	EditInfoClickListener(PersonalInfoFragment paramPersonalInfoFragment) {
		this.owner = paramPersonalInfoFragment;
	}

	@Override
	public void onClick(View paramView) {
		// The button text is the mode flag: enableEditing sets it to 保存, and only the two passing
		// branches below set it back to 编辑.
		if ("编辑".equals(this.owner.editButton.getText())) {
			this.owner.enableEditing();
		} else {
			String emailString = this.owner.emailInput.getText().toString().trim();
			// An empty email passes; only a non-empty one must satisfy CommonUtil.isValidEmail.
			if ((!TextUtils.isEmpty(emailString)) && (!CommonUtil.isValidEmail(emailString))) {
				ToastUtil.showToast("请填写邮箱地址", this.owner.activity);
			} else {
				String trueNameString = this.owner.trueNameInput.getText().toString().trim();
				if (!TextUtils.isEmpty(trueNameString)) {
					if (trueNameString.length() > 26) {
						ToastUtil.showToast("姓名超过26位限制，请修改", this.owner.activity);
					} else {
						// The stored name is reloaded so that an unchanged name is accepted even
						// when isValidName rejects it.
						this.owner.trueName = this.owner.appSettings.getString("trueName", "");
						if ((this.owner.isValidName(trueNameString))
								|| (trueNameString.equals(this.owner.trueName))) {
							String nicknameString = this.owner.nicknameInput.getText().toString().trim();
							if (!TextUtils.isEmpty(nicknameString)) {
								if (nicknameString.length() > 16) {
									ToastUtil.showToast("昵称超过16位限制，请修改", this.owner.activity);
								} else if (this.owner.isUnchanged()) {
									this.owner.editButton.setText("编辑");
									this.owner.disableEditing();
									ToastUtil.showToast("个人信息未发生改变", this.owner.activity);
								} else {
									this.owner.editButton.setText("编辑");
									this.owner.disableEditing();
									// submitUserInfo sends the values that isUnchanged captured
									// just above, so that check must stay ahead of this call.
									this.owner.submitUserInfo();
								}
							} else {
								ToastUtil.showToast("请填写昵称", this.owner.activity);
							}
						} else {
							ToastUtil.showToast("真实姓名仅支持最大26位中文、英文", this.owner.activity);
						}
					}
				} else {
					ToastUtil.showToast("请填写真实姓名", this.owner.activity);
				}
			}
		}
	}
}
