// Stand-in for the vivo union SDK (a sign-in service, not rebuilt): a plain stand-in that lets the game run.
package com.vivo.unionsdk.open;

/**
 * The player's role, as reported after login.
 */
public class VivoRoleInfo {

    private final String mRoleId;
    private final String mRoleLevel;
    private final String mRoleName;
    private final String mServiceAreaId;
    private final String mServiceAreaName;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serviceAreaId,
                        String serviceAreaName) {
        mRoleId = roleId;
        mRoleLevel = roleLevel;
        mRoleName = roleName;
        mServiceAreaId = serviceAreaId;
        mServiceAreaName = serviceAreaName;
    }

    @Override
    public String toString() {
        return "VivoRoleInfo{roleId=" + mRoleId + ", roleLevel=" + mRoleLevel + ", roleName=" + mRoleName
                + ", serviceAreaId=" + mServiceAreaId + ", serviceAreaName=" + mServiceAreaName + "}";
    }
}
