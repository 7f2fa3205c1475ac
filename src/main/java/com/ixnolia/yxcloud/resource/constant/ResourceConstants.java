/*
 * Builds fixed lookup data for resource listings when the class is initialized. It holds a map
 * from short source codes to Chinese display names, plus several lists of filter groups, one list
 * per kind of resource. Each list holds FilterBean objects, and each bean gets its choices through
 * setChildItems as HPair entries that pair a shown label with a value. Everything is written with
 * double-brace initialization, so every list, map and bean here is an anonymous subclass whose
 * instance initializer runs its add, put and setChildItems calls in the order written. The static
 * fields are shared by every caller, so a change to one of these lists or to the map is seen by
 * all readers.
 */
package com.ixnolia.yxcloud.resource.constant;

import com.ixnolia.yxcloud.common.bean.HPair;
import com.ixnolia.yxcloud.resource.bean.FilterBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no instance state; all data is reached through static members, and the nested class builds
 * its lists only when it is first initialized.
 */
public class ResourceConstants implements Serializable {

    /**
     * Keyed by source code. The HashMap subclass's initializer puts six entries, and two keys,
     * "IFLY-AI" and "IFLYTEK", map to the same display name. A code not among the six keys gives
     * null from get, and putting an existing key again replaces its name rather than adding a
     * second entry.
     */
    public static Map<String, String> resNameConstant = new HashMap<String, String>() {
        {
            put("KXX", "酷学习");
            put("IFLY-AI", "畅言教育");
            put("IFLYTEK", "畅言教育");
            put("YMXJYJ", "易门县教育局");
            put("WKDS", "微课大赛");
            put("MSWK", "名师资源");
        }
    };

    /**
     * Each public final field fixes only which list it refers to; the list itself is an ordinary
     * ArrayList filled by its initializer. In every list here, each bean's second constructor
     * argument is a string equal to its index in that list ("0", "1", ...). Inserting or
     * reordering a group therefore means renumbering the groups after it to keep that pattern.
     */
    public static class ResourceClasses implements Serializable {

        // 学前资源
        // 1、绘画：
        public final static ArrayList<FilterBean> CHILD_PAINT = new ArrayList<FilterBean>() {
            {
                // First of three groups in the pre-school painting list: grade, subject and sort
                // order. The grade group offers only "All" with an empty value and "学期综合" with
                // "17".
                add(new FilterBean("年级: ", "0") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                                add(new HPair<>("学期综合", "17"));
                            }
                        });
                    }
                });
                // Subject values after "All" run from "19" to "24" in the order written; the order
                // of the add calls is the order of the child items.
                add(new FilterBean("学科: ", "1") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                                add(new HPair<>("科学", "19"));
                                add(new HPair<>("语言", "20"));
                                add(new HPair<>("艺术", "21"));
                                add(new HPair<>("健康", "22"));
                                add(new HPair<>("社会", "23"));
                                add(new HPair<>("多元智能", "24"));
                            }
                        });
                    }
                });
                // This sort group has no "All" entry, so its first item is "浏览" (views) with
                // "vcount". The same three sort labels and values recur unchanged in the next two
                // lists.
                add(new FilterBean("排序: ", "2") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("浏览", "vcount"));
                                add(new HPair<>("评分", "commentscore"));
                                add(new HPair<>("上传时间", "utime"));
                            }
                        });
                    }
                });
            }
        };

        // 2、汉字笔画
        public final static ArrayList<FilterBean> CHINESE_CHARACTERS_STROKE = new ArrayList<FilterBean>() {
            {
                // The letter group is filled by a loop, giving 27 items: "All" plus one item per
                // capital letter.
                add(new FilterBean("字母: ", "0") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                                // Steps a char from 'A' to 'Z' inclusive; after 'Z' the test
                                // fails, so the loop runs 26 times. Each pair uses the same
                                // one-letter string as label and value, for example ("K", "K").
                                for (char j = 'A'; j <= 'Z'; j++) {
                                    add(new HPair<>(Character.toString(j), Character.toString(j)));
                                }
                            }
                        });
                    }
                });
                // Uses the same three sort items as the painting list, but at index "1" because
                // this list has only two groups.
                add(new FilterBean("排序: ", "1") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("浏览", "vcount"));
                                add(new HPair<>("评分", "commentscore"));
                                add(new HPair<>("上传时间", "utime"));
                            }
                        });
                    }
                });
            }
        };

        /**
         * 虚拟实验
         */
        public final static ArrayList<FilterBean> VIRTUAL_LAB = new ArrayList<FilterBean>() {
            {
                // The stage group offers "All", "初中" (junior high) with "04" and "高中" (senior
                // high) with "05". These two codes match the ones the later lists use for the same
                // stages.
                add(new FilterBean("学段: ", "0") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                                add(new HPair<>("初中", "04"));
                                add(new HPair<>("高中", "05"));
                            }
                        });
                    }
                });
                // Holds only the "All" entry, so as defined here it offers a single choice.
                add(new FilterBean("学科: ", "1") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                            }
                        });
                    }
                });
                add(new FilterBean("排序: ", "2") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("浏览", "vcount"));
                                add(new HPair<>("评分", "commentscore"));
                                add(new HPair<>("上传时间", "utime"));
                            }
                        });
                    }
                });
            }
        };

        /**
         * 易门
         */
        public final static ArrayList<FilterBean> YIMEN = new ArrayList<FilterBean>() {
            {
                // Type, format, sort and stage groups. Its first three groups repeat, item for
                // item, the first three groups of OCCUPATION and SYNCHRO_RES_FILTER_DATA, and a
                // change to one copy is not carried to the others.
                add(new FilterBean("类型:", "0") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                                // Type values are four-digit strings kept exactly as written and
                                // not sorted by value; for example "1901" comes before "0200".
                                add(new HPair<>("微课", "1901"));
                                add(new HPair<>("课堂实录", "0200"));
                                add(new HPair<>("教案", "0100"));
                                add(new HPair<>("课件", "0600"));
                                add(new HPair<>("习题", "0400"));
                                add(new HPair<>("资源套餐", "1801"));
                                add(new HPair<>("素材", "0300"));
                            }
                        });
                    }
                });
                // After "All" with an empty value, the format values run from "01" to "06" in the
                // order shown.
                add(new FilterBean("格式:", "1") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                                add(new HPair<>("文档", "01"));
                                add(new HPair<>("图片", "02"));
                                add(new HPair<>("音频", "03"));
                                add(new HPair<>("视频", "04"));
                                add(new HPair<>("动画", "05"));
                                add(new HPair<>("其他", "06"));
                            }
                        });
                    }
                });
                // Starts with "默认" (default) paired with an empty value. It adds "downloadcount"
                // and "expertcount" to the three earlier sort values, for six items in all.
                add(new FilterBean("排序:", "2") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("默认", ""));
                                add(new HPair<>("时间", "utime"));
                                add(new HPair<>("浏览", "vcount"));
                                add(new HPair<>("下载", "downloadcount"));
                                add(new HPair<>("评分", "commentscore"));
                                add(new HPair<>("专家推荐", "expertcount"));
                            }
                        });
                    }
                });
                // Has no "All" entry, so each of its four items carries a non-empty code, from
                // "02" to "05".
                add(new FilterBean("学段:", "3") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("学前班", "02"));
                                add(new HPair<>("小学", "03"));
                                add(new HPair<>("初中", "04"));
                                add(new HPair<>("高中", "05"));
                            }
                        });
                    }
                });
            }
        };

        /**
         * 竞赛数据
         */
        public final static ArrayList<FilterBean> COMPETITION = new ArrayList<FilterBean>() {
            {
                // The stage group adds "职教" (vocational) with "08" to the four stage codes, giving
                // six items including "All".
                add(new FilterBean("学段:", "0") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                                add(new HPair<>("学前", "02"));
                                add(new HPair<>("小学", "03"));
                                add(new HPair<>("初中", "04"));
                                add(new HPair<>("高中", "05"));
                                add(new HPair<>("职教", "08"));
                            }
                        });
                    }
                });
                // This group and the grade group after it each contain only the "All" entry.
                add(new FilterBean("学科:", "1") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                            }
                        });
                    }
                });
                add(new FilterBean("年级:", "2") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                            }
                        });
                    }
                });
                // Four sort items, with the default one paired with an empty value. Unlike YIMEN's
                // sort group, it has no download or expert entries.
                add(new FilterBean("排序: ", "3") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("默认", ""));
                                add(new HPair<>("时间", "utime"));
                                add(new HPair<>("浏览", "vcount"));
                                add(new HPair<>("评分", "commentscore"));
                            }
                        });
                    }
                });
            }
        };

        /**
         * Region, stage and sort groups. The stage labels end in "组" (group) but use the same
         * codes as COMPETITION, "02" through "08".
         */
        public final static ArrayList<FilterBean> RATING = new ArrayList<FilterBean>() {
            {
                add(new FilterBean("区域:", "0") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                // Holds only the "All" entry.
                                add(new HPair<>("全部", ""));

                            }
                        });
                    }
                });
                add(new FilterBean("学段:", "1") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                                add(new HPair<>("学前组", "02"));
                                add(new HPair<>("小学组", "03"));
                                add(new HPair<>("初中组", "04"));
                                add(new HPair<>("高中组", "05"));
                                add(new HPair<>("职教组", "08"));
                            }
                        });
                    }
                });
                // These sort values differ from the other lists: upload time maps to "create_time"
                // rather than "utime". There is no "All" or default item, so upload time is the
                // first item.
                add(new FilterBean("排序: ", "2") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("上传时间", "create_time"));
                                add(new HPair<>("作品编号", "workid"));
                                add(new HPair<>("投票数", "rate_count"));
                            }
                        });
                    }
                });
            }
        };

        /**
         * Stage, subject and sort groups. The stage group starts directly with "小学" (primary) "03"
         * and has no "All" item.
         */
        public final static ArrayList<FilterBean> IflyTekRATING = new ArrayList<FilterBean>() {
            {
                add(new FilterBean("学段:", "0") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("小学", "03"));
                                add(new HPair<>("初中", "04"));
                                add(new HPair<>("高中", "05"));
                            }
                        });
                    }
                });
                add(new FilterBean("学科:", "1") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                            }
                        });
                    }
                });
                add(new FilterBean("排序: ", "2") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                // Sort values here are "0" and "1", not the word values used by
                                // the other sort groups.
                                add(new HPair<>("作品编号", "0"));
                                add(new HPair<>("投票降序", "1"));
                            }
                        });
                    }
                });
            }
        };

        /**
         * Same type, format and sort groups as YIMEN; only the fourth group differs.
         */
        public final static ArrayList<FilterBean> OCCUPATION = new ArrayList<FilterBean>() {
            {
                add(new FilterBean("类型:", "0") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                                add(new HPair<>("微课", "1901"));
                                add(new HPair<>("课堂实录", "0200"));
                                add(new HPair<>("教案", "0100"));
                                add(new HPair<>("课件", "0600"));
                                add(new HPair<>("习题", "0400"));
                                add(new HPair<>("资源套餐", "1801"));
                                add(new HPair<>("素材", "0300"));
                            }
                        });
                    }
                });
                add(new FilterBean("格式:", "1") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                                add(new HPair<>("文档", "01"));
                                add(new HPair<>("图片", "02"));
                                add(new HPair<>("音频", "03"));
                                add(new HPair<>("视频", "04"));
                                add(new HPair<>("动画", "05"));
                                add(new HPair<>("其他", "06"));
                            }
                        });
                    }
                });
                add(new FilterBean("排序:", "2") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("默认", ""));
                                add(new HPair<>("时间", "utime"));
                                add(new HPair<>("浏览", "vcount"));
                                add(new HPair<>("下载", "downloadcount"));
                                add(new HPair<>("评分", "commentscore"));
                                add(new HPair<>("专家推荐", "expertcount"));
                            }
                        });
                    }
                });
                // Labeled "分类" (category), with two items and no "All": "中职专业课" with "9000" and
                // "中职公共课" with "08". The "08" value is the same code that COMPETITION and RATING
                // give to the vocational stage.
                add(new FilterBean("分类:", "3") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("中职专业课", "9000"));
                                add(new HPair<>("中职公共课", "08"));
                            }
                        });
                    }
                });
            }
        };

        /**
         * 转自主同步获取资源分类数据
         */
        public final static ArrayList<FilterBean> SYNCHRO_RES_FILTER_DATA = new ArrayList<FilterBean>() {
            {
                // Same first three groups, item for item, as YIMEN and OCCUPATION.
                add(new FilterBean("类型:", "0") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                                add(new HPair<>("微课", "1901"));
                                add(new HPair<>("课堂实录", "0200"));
                                add(new HPair<>("教案", "0100"));
                                add(new HPair<>("课件", "0600"));
                                add(new HPair<>("习题", "0400"));
                                add(new HPair<>("资源套餐", "1801"));
                                add(new HPair<>("素材", "0300"));
                            }
                        });
                    }
                });
                add(new FilterBean("格式:", "1") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("全部", ""));
                                add(new HPair<>("文档", "01"));
                                add(new HPair<>("图片", "02"));
                                add(new HPair<>("音频", "03"));
                                add(new HPair<>("视频", "04"));
                                add(new HPair<>("动画", "05"));
                                add(new HPair<>("其他", "06"));
                            }
                        });
                    }
                });
                add(new FilterBean("排序:", "2") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("默认", ""));
                                add(new HPair<>("时间", "utime"));
                                add(new HPair<>("浏览", "vcount"));
                                add(new HPair<>("下载", "downloadcount"));
                                add(new HPair<>("评分", "commentscore"));
                                add(new HPair<>("专家推荐", "expertcount"));
                            }
                        });
                    }
                });
                // Four items without "All". It uses the same codes, "02" to "05", as YIMEN's stage
                // group, but labels "02" as "学前" where YIMEN uses "学前班".
                add(new FilterBean("学段:", "3") {
                    {
                        setChildItems(new ArrayList<HPair<String, String>>() {
                            {
                                add(new HPair<>("学前", "02"));
                                add(new HPair<>("小学", "03"));
                                add(new HPair<>("初中", "04"));
                                add(new HPair<>("高中", "05"));
                            }
                        });
                    }
                });
            }
        };
    }
}
