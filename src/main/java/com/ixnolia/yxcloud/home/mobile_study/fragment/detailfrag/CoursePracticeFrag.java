/*
 * Declares a fragment whose view comes from the frag_course_practice layout; its view-creation
 * hook does nothing.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.detailfrag;

import com.ixnolia.yxcloud.R;
import com.ixnolia.yxcloud.common.app.HBaseFragment;

@HBaseFragment.Layout(R.layout.frag_course_practice)
public class CoursePracticeFrag extends HBaseFragment {
    @Override
    protected void initOnCreateView() {



    }
}
