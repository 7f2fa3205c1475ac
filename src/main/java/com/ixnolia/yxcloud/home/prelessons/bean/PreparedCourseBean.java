package com.ixnolia.yxcloud.home.prelessons.bean;

import java.io.Serializable;

/**
 * 备课中修改课程列表(modifyPrepareLessonList 的返回)
 */
public class PreparedCourseBean implements Serializable {
}
