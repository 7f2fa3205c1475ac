/*
 * Turns the study-center server's JSON responses into app beans. convert reads a response into a
 * ComRepoWrapper holding code and msg, and on success a CourseBean2 with counts, the raw rank list
 * and the parsed course items. handlerTitleResult and convertShitJson instead flatten a response's
 * data object into key/value PairsBean items. They do this by stripping brackets, braces and
 * quotes from its text and splitting on commas and colons. Parse errors are printed, not thrown.
 */
package com.ixnolia.yxcloud.home.mobile_study.fragment.base;

import android.support.annotation.Nullable;

import com.ixnolia.yxcloud.common.bean.ComRepoWrapper;
import com.ixnolia.yxcloud.common.bean.PairsBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean;
import com.ixnolia.yxcloud.home.mobile_study.bean.CourseBean2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把学习中心模块的数据源转换的类
 */

public class CourseJsonConvert {

    /**
     * 去除中括号 花括号 引号
     */
    public static String removeBracket(String shitJson) {
        // Removes every bracket, brace and double quote anywhere in the text, including ones
        // inside values, so {"a":[1]} becomes a:1.
        return shitJson.replace("[", "").replace("]", "").replace("{", "").replace("}", "").replace("\"", "");
    }

    /**
     * 将返回数据中科目总计的data解析出来
     *
     * @param shitJson {"调查":3,"课程调查":4}
     * @return {{"调查"，3},{"课程调查":4}}
     */
    public static List<PairsBean> convertShitJson(String shitJson) {
        // The stripped text is treated as a flat comma-separated list of key:value items. For
        // example, {"a":3,"b":4} becomes a:3,b:4, splits into a:3 and b:4, and gives the pairs (a,
        // "3") and (b, "4").
        String[] splitArray = removeBracket(shitJson).split(",");
        List<PairsBean> pairsBeen = new ArrayList<>();
        for (int i = 0; i < splitArray.length; i++) {
            String[] itemSplit = splitArray[i].split(":");
            PairsBean pairsBean = new PairsBean();
            // An item with no colon becomes a key with an empty value. An item with two or more
            // colons fits neither case and is still added, with its key and value left unset.
            switch (itemSplit.length) {
                case 1:
                    pairsBean.setKey(itemSplit[0].trim());
                    pairsBean.setValue("");
                    break;
                case 2:
                    pairsBean.setKey(itemSplit[0].trim());
                    pairsBean.setValue(itemSplit[1].trim());
                    break;
            }
            pairsBeen.add(pairsBean);
        }
        return pairsBeen;
    }

    /**
     * Always returns a wrapper. If the text is not valid JSON, the wrapper comes back with nothing
     * set. If code or msg is missing, it falls back to 0 or an empty string.
     */
    public static ComRepoWrapper<CourseBean2> convert(String json) {
        ComRepoWrapper<CourseBean2> courseBeanComRepoWrapper = new ComRepoWrapper<>();

        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.optInt("code");

            courseBeanComRepoWrapper.setCode(code);

            String msg = jsonObject.optString("msg");
            courseBeanComRepoWrapper.setMsg(msg);

            JSONObject data = jsonObject.optJSONObject("data");

            // Data is attached only when msg equals "success" exactly and data has at least one
            // key. Otherwise the wrapper carries just code and msg.
            if ("success".equals(msg) && data.length() > 0) {  // 成功获取到数据

                CourseBean2 courseBean = new CourseBean2();
                int count = data.optInt("count");
                courseBean.setCount(count);

                int totalCount = data.optInt("totalCount");
                courseBean.setTotalCount(totalCount);

                // The rank list is stored as its JSON text, not parsed into objects.
                String rankList = data.optJSONArray("rankList").toString();
                courseBean.setRankList(rankList);

                // 解析课程列表
                JSONArray courseList = data.optJSONArray("courseList");
                ArrayList<CourseBean.CourseListBean> courseListBeen = new ArrayList<>();
                // Each array entry is mapped field by field. A missing field reads as 0 for
                // numbers and as an empty string for text, so no entry is dropped for lacking a
                // field.
                for (int i = 0; i < courseList.length(); i++) {
                    CourseBean.CourseListBean courseListBean = new CourseBean.CourseListBean();

                    JSONObject jsonObjectFromArray = courseList.optJSONObject(i);
                    String commentCount = jsonObjectFromArray.optString("commentCount");
                    courseListBean.setCommentCount(commentCount);

                    String content = jsonObjectFromArray.optString("content");
                    courseListBean.setContent(content);

                    String coverPath = jsonObjectFromArray.optString("coverPath");
                    courseListBean.setCoverPath(coverPath);

                    String id = jsonObjectFromArray.optString("id");
                    courseListBean.setId(id);

                    int lessonCount = jsonObjectFromArray.optInt("lessonCount");
                    courseListBean.setLessonCount(lessonCount);

                    int partNum = jsonObjectFromArray.optInt("partNum");
                    courseListBean.setPartNum(partNum);

                    int percent = jsonObjectFromArray.optInt("percent");
                    courseListBean.setPercent(percent);

                    int recommendNum = jsonObjectFromArray.optInt("recommendNum");
                    courseListBean.setRecommendNum(recommendNum);

                    int score = jsonObjectFromArray.optInt("score");
                    courseListBean.setScore(score);

                    int step = jsonObjectFromArray.optInt("step");
                    courseListBean.setStep(step);

                    String startTime = jsonObjectFromArray.optString("startTime");
                    courseListBean.setStartTime(startTime);

                    int times = jsonObjectFromArray.optInt("times");
                    courseListBean.setTimes(times);

                    String title = jsonObjectFromArray.optString("title");
                    courseListBean.setTitle(title);

                    int type = jsonObjectFromArray.optInt("type");
                    courseListBean.setType(type);

                    String userId = jsonObjectFromArray.optString("userId");
                    courseListBean.setUserId(userId);

                    String userName = jsonObjectFromArray.optString("userName");
                    courseListBean.setUserName(userName);

                    int viewNum = jsonObjectFromArray.optInt("viewNum");
                    courseListBean.setViewNum(viewNum);

                    courseListBeen.add(courseListBean);
                }
                courseBean.setCourseList(courseListBeen);

                courseBeanComRepoWrapper.setData(courseBean);
            }
        } catch (JSONException e) {
            // A JSONException here is only printed. The caller still gets the wrapper with
            // whatever was set before the failure.
            e.printStackTrace();
        }

        return courseBeanComRepoWrapper;
    }

    /**
     * Returns null when the text is not valid JSON or when msg is not "success". Otherwise the
     * data object's JSON text goes through convertShitJson, so any nested arrays or objects inside
     * data are flattened into the same comma and colon split.
     */
    @Nullable
    public static List<PairsBean> handlerTitleResult(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return null;
        }
        String msg = jsonObject.optString("msg");
        List<PairsBean> list = null;
        if ("success".equals(msg)) {
            JSONObject data = jsonObject.optJSONObject("data");
            list = convertShitJson(data.toString());
        }
        return list;
    }
}
