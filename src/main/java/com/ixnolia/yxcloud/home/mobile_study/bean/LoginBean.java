/*
 * Holds the logged-in user's profile as read from the login response. It has flat string fields, a
 * nested cyuser object carrying a phone and a deptId string, and a userData block of five
 * counters. Only userClassBeen has a setter, so the class list is attached after the rest of the
 * object has been filled. Every nested type implements Serializable, which lets the whole object
 * graph go through Java serialization. UserDataBean's toString turns its counters back into a JSON
 * object through Gson.
 */
package com.ixnolia.yxcloud.home.mobile_study.bean;

import com.google.gson.Gson;
import com.ixnolia.yxcloud.home.homework.bean.UserClassBean;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息(整体序列化保存到 login.cache)
 */
public class LoginBean implements Serializable {

    /**
     * cyuid : 平台用户id
     * login : 登录名
     * uid : 社区用户id
     * uname : 姓名
     * role : 角色名称
     * enName : 角色英文名
     * identity : 身份
     * avatar_big / avatar_middle : 头像
     * school / school_id / location : 学校 / 学校id / 地区
     * email : 邮箱
     * cyuser : {"user":{"phone":".."},"userExtQXPT":{"deptId":"{\"classId\":\"..\"};.."}}
     * userData : {"share_count":0,"following_count":0,"follower_count":0,"visitor_count":0,"upload_yunpan_count":0}
     */

    private String cyuid;
    /**
     * None of these fields has a setter, so they can only be filled by something that writes
     * private fields by name, as Gson does. Their names must keep matching the JSON keys listed
     * above, including avatar_big and school_id.
     */
    private String login;
    private String uid;
    private String uname;
    private String role;
    private String enName;
    private String identity;
    private String avatar_big;
    private String avatar_middle;
    private String school;
    private String school_id;
    private String location;
    private String email;
    /**
     * Null when the response has no cyuser object; the phone and deptId values are two levels
     * below, under user and userExtQXPT.
     */
    private CyuserBean cyuser;
    /**
     * Parsed into UserDataBean only when the response carries an object here; the comment on
     * toString below covers the empty-array form.
     */
    private UserDataBean userData;
    /** 用户班级, 登录后另行获取 */
    private List<UserClassBean> userClassBeen;

    public String getCyuid() {
        return cyuid;
    }

    public String getLogin() {
        return login;
    }

    public String getUid() {
        return uid;
    }

    public String getUname() {
        return uname;
    }

    public String getRole() {
        return role;
    }

    public String getEnName() {
        return enName;
    }

    public String getIdentity() {
        return identity;
    }

    public String getAvatar_big() {
        return avatar_big;
    }

    public String getAvatar_middle() {
        return avatar_middle;
    }

    public String getSchool() {
        return school;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getLocation() {
        return location;
    }

    public String getEmail() {
        return email;
    }

    public CyuserBean getCyuser() {
        return cyuser;
    }

    public UserDataBean getUserData() {
        return userData;
    }

    public List<UserClassBean> getUserClassBeen() {
        return userClassBeen;
    }

    /**
     * Java serialization writes this list along with the rest of the object, so the list and its
     * elements must be serializable. If they are not, writing the object fails with
     * NotSerializableException.
     */
    public void setUserClassBeen(List<UserClassBean> userClassBeen) {
        this.userClassBeen = userClassBeen;
    }

    /**
     * Wraps the two nested objects; either getter returns null when its key is absent.
     */
    public static class CyuserBean implements Serializable {

        private UserBean user;
        private UserExtQXPTBean userExtQXPT;

        public UserBean getUser() {
            return user;
        }

        public UserExtQXPTBean getUserExtQXPT() {
            return userExtQXPT;
        }

        public static class UserBean implements Serializable {

            private String phone;

            public String getPhone() {
                return phone;
            }
        }

        public static class UserExtQXPTBean implements Serializable {

            /**
             * deptId : 以";"分隔的 JSON, 如 {"classId":"1"};{"classId":"2"}
             */
            private String deptId;

            /**
             * Returns the raw string unparsed, so callers split on ";" and parse each piece as
             * JSON. The example above gives two objects, with classId "1" and "2". The value is
             * null when the key is missing.
             */
            public String getDeptId() {
                return deptId;
            }
        }
    }

    /**
     * Counters are primitive ints, so a key missing from the JSON leaves its field at 0 instead of
     * null.
     */
    public static class UserDataBean implements Serializable {

        private int share_count;
        private int following_count;
        private int follower_count;
        private int visitor_count;
        private int upload_yunpan_count;

        public int getShare_count() {
            return share_count;
        }

        public int getFollowing_count() {
            return following_count;
        }

        public int getFollower_count() {
            return follower_count;
        }

        public int getVisitor_count() {
            return visitor_count;
        }

        public int getUpload_yunpan_count() {
            return upload_yunpan_count;
        }

        /**
         * JSON 对象形式, 登录时用来替换空数组形式的 userData
         */
        @Override
        public String toString() {
            // A new Gson is built on each call and writes all five int fields under their field
            // names. Untouched counters give
            // {"share_count":0,"following_count":0,"follower_count":0,"visitor_count":0,"upload_yunpan_count":0}.
            return new Gson().toJson(this);
        }
    }
}
