/*
 * Checks judgeAppRole against the role-name arrays: every name in the array at position i must map
 * to i. The order of this array therefore fixes the numbering, from student 0 to other 6, and a
 * name that is in none of the arrays gives -1.
 */
package com.ixnolia.yxcloud.common.app;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.ixnolia.yxcloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RoleManagerTest {

    @Test
    public void mapsEachRoleNameToItsAppRoleAndUnknownToMinusOne() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        RoleManager roleManager = new RoleManager(RuntimeEnvironment.getApplication());
        int[] arrays = {R.array.studentRoleList, R.array.teacherRoleList, R.array.parentRoleList,
                R.array.managerRoleList, R.array.instructorRoleList, R.array.adminRoleList, R.array.otherRoleList};
        for (int role = 0; role < arrays.length; role++) {
            for (String enName : res.getStringArray(arrays[role])) {
                // The name is the failure message, so a mismatch shows which entry broke.
                assertEquals(enName, role, roleManager.judgeAppRole(enName));
            }
        }
        assertEquals(-1, roleManager.judgeAppRole("visitor"));
    }
}
