/*
 * Response for the user certification status query. It gives user id, real name, a one-letter
 * status code, a timestamp and a certification rank, and the Status constants name the code
 * values. Jackson fills it from JSON and ignores unknown properties.
 */
package com.dorrafen.www.paymentcenter.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.dorrafen.www.frameworks.entities.ItemProvider;

import java.io.Serializable;

/**
 * 查询用户认证状态返回实体
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryCertifyStatusResponse extends ItemProvider implements Serializable {
    /***
     * 用户id
     */
    private String userId;
    /***
     * 真实姓名
     */
    private String realName;

    /**
     * @see Status
     */
    private String certifyStatus;
    /**
     * 时间戳
     */
    private Long timestamp;
    /**
     * 用户认证等级
     */
    private Integer certifyRank;

    /**
     * Rank is a boxed Integer and is null when absent. Assigning it to an int unboxes it and
     * throws a NullPointerException in that case.
     */
    public Integer getCertifyRank() {
        return certifyRank;
    }

    public String getCertifyStatus() {
        return certifyStatus;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * Timestamp is a boxed Long, so the same null unboxing rule applies. Its unit is whatever the
     * service sends.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public void setCertifyRank(Integer certifyRank) {
        this.certifyRank = certifyRank;
    }

    /**
     * Holds one of the Status codes, such as Status.AUTHENTICED. Compare with equals, not ==,
     * because deserialised strings are separate objects.
     */
    public void setCertifyStatus(String certifyStatus) {
        this.certifyStatus = certifyStatus;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Holds the single-letter strings that certifyStatus may take. Nothing ties the field to these
     * values, so an unexpected code from the service is stored as is.
     */
    public static final class Status {

        /**
         * 待认证
         */
        public static final String UN_AUTHENTIC = "U";
        /**
         * 认证中
         */
        public static final String AUTHENTICING = "I";
        /**
         * 认证通过
         */
        public static final String AUTHENTICED = "A";
        /**
         * 再次认证
         */
        public static final String RE_AUTHENTIC = "R";
        /**
         * 老用户认证
         */
        public static final String OLD_AUTHENTIC = "O";

    }
}
