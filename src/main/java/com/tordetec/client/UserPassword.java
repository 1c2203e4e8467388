/*
 * Password-change request sent as JSON, in which Gson writes the four fields under the keys
 * UserID, NickName, NewPass and OldPass. The nested Builder collects and checks input and then
 * builds the request. create rejects an empty old or new password with a CheckRequestException,
 * stores both passwords as MD5 digests, and copies the user id but not the nickname.
 */
package com.tordetec.client;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.rennolix.library.util.MD5Util;

public class UserPassword {

    @SerializedName("UserID")
    private int mUserID;
    @SerializedName("NickName")
    private String mNickName;
    @SerializedName("NewPass")
    private String mNewPass;
    @SerializedName("OldPass")
    private String mOldPass;

    public int getUserID() {
        return mUserID;
    }

    public void setUserID(int UserID) {
        this.mUserID = UserID;
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String NickName) {
        this.mNickName = NickName;
    }

    public String getNewPass() {
        return mNewPass;
    }

    public void setNewPass(String NewPass) {
        this.mNewPass = NewPass;
    }

    public String getOldPass() {
        return mOldPass;
    }

    public void setOldPass(String mOldPass) {
        this.mOldPass = mOldPass;
    }


    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    public static class Builder {
        private int mUserID;
        private String mNickName;
        private String mNewPass;
        private String mOldPass;

        public Builder setUserID(int UserID) {
            mUserID = UserID;
            return this;
        }

        public Builder setNickName(String NickName) {
            mNickName = NickName;
            return this;
        }

        public Builder setNewPass(String NewPass) {
            mNewPass = NewPass;
            return this;
        }


        /**
         * Compares the retyped password with the one already set, so setNewPass must be called
         * first, and the value passed here is not stored. For example, a new password "abc"
         * retyped as "abd" throws with the mismatch message.
         */
        public Builder setNewPassAgain(String NewPass) throws CheckRequestException {
            if (!mNewPass.equals(NewPass)) {
                throw new CheckRequestException("两次密码不一致");
            }
            return this;
        }

        public Builder setOldPass(String OldPass) {
            mOldPass = OldPass;
            return this;
        }


        public int getUserID() {
            return mUserID;
        }

        public String getNickName() {
            return mNickName;
        }

        public String getOldPass() throws CheckRequestException {
            // TextUtils.isEmpty treats null and "" alike, so an unset old password also throws
            // with the prompt to enter it.
            if (TextUtils.isEmpty(mOldPass)) {
                throw new CheckRequestException("请输入旧密码");
            }
            return mOldPass;
        }

        public String getNewPass() throws CheckRequestException {
            if (TextUtils.isEmpty(mNewPass)) {
                throw new CheckRequestException("请输入新密码");
            }
            return mNewPass;
        }

        public UserPassword create() throws CheckRequestException {
            UserPassword userPassword = new UserPassword();
            // The builder's nickname is not copied, so the JSON built from this request has no
            // NickName key.
            userPassword.setUserID(getUserID());
            // The old password is read before the new one, so when both are missing the error asks
            // for the old password first.
            userPassword.setOldPass(MD5Util.getMD5(getOldPass()));
            userPassword.setNewPass(MD5Util.getMD5(getNewPass()));

            return userPassword;
        }

    }
}
