/*
 * Builds a placeholder RecentStateBean for a post that has just been published. It is filled with
 * the signed-in account's id, name, avatar and login name, plus the current time.
 */
package com.ixnolia.yxcloud.circle.ui;

import com.ixnolia.yxcloud.circle.bean.CreateUserBean;
import com.ixnolia.yxcloud.circle.bean.RecentStateBean;
import com.ixnolia.yxcloud.common.app.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 发表说说/日志时先放进圈子列表的动态(发布成功后列表刷新)
 */
class PublisherUtils {

    /**
     * type is stored as given; the callers here pass "1" for a blog and "0" for a talk.
     */
    static RecentStateBean newRecentState(String type, String content) {
        CreateUserBean createUserBean = new CreateUserBean();
        createUserBean.setUser_id(MyApplication.AccountManager.getCY_UID());
        createUserBean.setUserName(MyApplication.AccountManager.getUSER_NAME());
        createUserBean.setAvatar(MyApplication.AccountManager.getUSER_PIC_URL());
        createUserBean.setLoginName(MyApplication.AccountManager.getLOGIN_NAME());

        RecentStateBean recentStateBean = new RecentStateBean();
        recentStateBean.setType(type);
        recentStateBean.setContent(content);
        recentStateBean.setCreate_user(createUserBean);
        // Minute precision, with no seconds or time zone. Locale.CHINA keeps the digits and
        // separators fixed whatever the device locale, and a new formatter per call means no
        // SimpleDateFormat state is shared.
        recentStateBean.setCreate_date(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        return recentStateBean;
    }
}
