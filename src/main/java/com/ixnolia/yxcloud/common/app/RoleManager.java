/*
 * Maps a login record onto the shared account. The constructor loads seven role-name string arrays
 * from resources. judgeAppRole turns an English role name into a numeric role code by testing
 * those arrays in a fixed order. mapping copies the login fields, including that code, into
 * MyApplication.AccountManager, which must already exist.
 */
package com.ixnolia.yxcloud.common.app;

import android.content.Context;
import android.content.res.Resources;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.utils.CommonUtils;
import com.ixnolia.yxcloud.home.mobile_study.bean.LoginBean;

public class RoleManager {
    private final String[] teacherRoleList;
    private final String[] studentRoleList;
    private final String[] parentRoleList;
    private final String[] managerRoleList;
    private final String[] instructorRoleList;
    private final String[] adminRoleList;
    private final String[] otherRoleList;

    /**
     * 用户角色Manager
     */

    public RoleManager(Context context) {
        Resources resources = context.getResources();
        teacherRoleList = resources.getStringArray(R.array.teacherRoleList);
        studentRoleList = resources.getStringArray(R.array.studentRoleList);
        parentRoleList = resources.getStringArray(R.array.parentRoleList);
        managerRoleList = resources.getStringArray(R.array.managerRoleList);
        instructorRoleList = resources.getStringArray(R.array.instructorRoleList);
        adminRoleList = resources.getStringArray(R.array.adminRoleList);
        otherRoleList = resources.getStringArray(R.array.otherRoleList);
    }

    /**
     * 判断用户所属的应用角色，未匹配返回-1
     */
    public int judgeAppRole(String enName) {
        // Arrays are tested in this order and the first hit wins, so a name found in both the
        // teacher and student lists returns 1, not 0. The codes are teacher 1, student 0, parent
        // 2, manager 3, instructor 4, admin 5 and other 6.
        if (CommonUtils.isContainStr(enName, teacherRoleList)) {
            return 1;
        }
        if (CommonUtils.isContainStr(enName, studentRoleList)) {
            return 0;
        }
        if (CommonUtils.isContainStr(enName, parentRoleList)) {
            return 2;
        }
        if (CommonUtils.isContainStr(enName, managerRoleList)) {
            return 3;
        }
        if (CommonUtils.isContainStr(enName, instructorRoleList)) {//教导主任角色
            return 4;
        }
        if (CommonUtils.isContainStr(enName, adminRoleList)) {
            return 5;
        }
        if (CommonUtils.isContainStr(enName, otherRoleList)) {
            return 6;
        }
        return -1;
    }

    /**
     * 判断用户角色是否是有权登陆的角色；
     */
    public boolean isCanLogin(String enName) {
        // Returns true for every input; the argument is not examined.
        return true;
    }

    /**
     * 映射角色
     */
    public void mapping(LoginBean loginBean) {
        // Writes into the static account instance, so the values are visible app-wide. ROLE is the
        // code from judgeAppRole, which is -1 when the English name matches no list.
        MyApplication.AccountManager.setCY_UID(loginBean.getCyuid());
        MyApplication.AccountManager.setIDENTITY(loginBean.getIdentity());
        MyApplication.AccountManager.setLOGIN_NAME(loginBean.getLogin());
        MyApplication.AccountManager.setROLE(judgeAppRole(loginBean.getEnName()));
        MyApplication.AccountManager.setUSER_NAME(loginBean.getUname());
        MyApplication.AccountManager.setROLE_NAME(loginBean.getRole());
        MyApplication.AccountManager.setUSER_PIC_URL(loginBean.getAvatar_middle());
        MyApplication.AccountManager.setUID(loginBean.getUid());
        MyApplication.AccountManager.setUserClassBeen(loginBean.getUserClassBeen());
        MyApplication.AccountManager.setSCHOOL(loginBean.getSchool());
        MyApplication.AccountManager.setSCHOOL_ID(loginBean.getSchool_id());
    }
}
