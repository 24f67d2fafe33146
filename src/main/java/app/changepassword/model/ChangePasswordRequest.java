/*
 * Request body for a password change, mapped by Gson through the SerializedName keys: a top-level
 * "tId" string and a nested "data" object that carries the new password, the old password and the
 * username.
 */
package app.changepassword.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordRequest {
    
    @SerializedName("tId")
    private String tId;
    
    @SerializedName("data")
    private PasswordData dataPassword;
    
    public final String getTId() {
        return this.tId;
    }
    
    public final void setTId(String tId) {
        // Rejects null with an exception before assigning, so a tId set through this setter is
        // never null.
        Intrinsics.checkNotNullParameter(tId, "tId");
        this.tId = tId;
    }
    
    public final PasswordData getDataPassword() {
        return this.dataPassword;
    }
    
    /**
     * Unlike setTId, this setter accepts null without a check.
     */
    public final void setDataPassword(PasswordData dataPassword) {
        this.dataPassword = dataPassword;
    }
    
    /**
     * tId starts as an empty string, and dataPassword stays null until setDataPassword is called.
     */
    public ChangePasswordRequest() {
        this.tId = "";
    }
    
    /**
     * Plain holder with no validation; any of its three fields stays null if it is never set.
     */
    public static final class PasswordData implements Serializable {
        @SerializedName("password")
        private String password;
        @SerializedName("oldpassword")
        private String oldpassword;
        @SerializedName("username")
        private String username;
        
        public final String getPassword() {
            return this.password;
        }
        
        public final void setPassword(String password) {
            this.password = password;
        }
        
        public final String getOldpassword() {
            return this.oldpassword;
        }
        
        public final void setOldpassword(String oldpassword) {
            this.oldpassword = oldpassword;
        }
        
        public final String getUsername() {
            return this.username;
        }
        
        public final void setUsername(String username) {
            this.username = username;
        }
        
        public PasswordData() {
        }
    }
}
