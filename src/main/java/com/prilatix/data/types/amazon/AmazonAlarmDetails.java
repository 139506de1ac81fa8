/*
 * Carries the full configuration and current state of one alarm. This covers its metric,
 * namespace, statistic, period, unit, threshold and comparison operator, the action lists for each
 * state, and the same status fields as the summary alarm type. Every field is filled once in the
 * SOAP constructor, which is the only constructor.
 */
package com.prilatix.data.types.amazon;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

/**
 * With prefix m, Lombok strips that letter when naming the generated getter and setter, so mArn
 * becomes getArn and setArn. The boolean mActionsEnabled becomes isActionsEnabled.
 */
@Accessors(prefix = "m")
public class AmazonAlarmDetails implements Serializable
{
    private static final long serialVersionUID = -4401297553151989520L;

    /**
     * This array and the other two action arrays stay null, not empty, when their element is
     * absent from the response.
     */
    @Getter @Setter private String[] mAlarmActions;

    @Getter @Setter private Date mAlarmConfigurationLastUpdate;

    @Getter @Setter private String mArn;

    @Getter @Setter private boolean mActionsEnabled;

    @Getter @Setter private String mComparisionOperator;

    @Getter @Setter private String mDescription;

    @Getter @Setter private int mEvaluationPeriods;

    @Getter @Setter private String mIdentifier;

    @Getter @Setter private String[] mInsufficientDataActions;

    @Getter @Setter private String mMetricName;

    @Getter @Setter private String mNamespace;

    @Getter @Setter private String[] mOkActions;

    @Getter @Setter private int mPeriod;

    @Getter @Setter private AmazonRegion mRegion;

    @Getter @Setter private String mStateReason;

    @Getter @Setter private String mStateReasonData;

    @Getter @Setter private String mStatistic;

    @Getter @Setter private AmazonAlarmStatus mStatus;

    @Getter @Setter private Date mStatusLastUpdate;

    @Getter @Setter private String mStatusText;

    @Getter @Setter private double mThreshold;

    @Getter @Setter private String mUnit;

    public AmazonAlarmDetails(SoapObject soapObject)
    {
        super();
        if (soapObject == null)
        {
            throw new RuntimeException("Invalid item as amazon alarm details");
        }
        mIdentifier = KSoapUtil.getString(soapObject, "Identifier");
        mDescription = KSoapUtil.getString(soapObject, "Description");

        SoapObject region = KSoapUtil.getSoapObject(soapObject, "Region");
        if (region != null)
        {
            mRegion = new AmazonRegion(region);
        }
        // Status is mapped onto AmazonAlarmStatus with UNKNOWN passed as the default, the same way
        // as in the summary alarm.
        mStatus = KSoapUtil.getEnum(soapObject, "Status", AmazonAlarmStatus.class, AmazonAlarmStatus.UNKNOWN);
        mStatusText = KSoapUtil.getString(soapObject, "StatusText");
        mArn = KSoapUtil.getString(soapObject, "Arn");
        mAlarmConfigurationLastUpdate = KSoapUtil.getIsoDate(soapObject, "AlarmConfigurationLastUpdate");
        mActionsEnabled = KSoapUtil.getBoolean(soapObject, "ActionsEnabled");

        // Each action list arrives as a nested element whose children getPropertiesAsStringArray
        // flattens into a String array. The null check skips that call when the element is
        // missing.
        SoapObject okActions = KSoapUtil.getSoapObject(soapObject, "OKActions");
        if (okActions != null)
        {
            mOkActions = KSoapUtil.getPropertiesAsStringArray(okActions);
        }
        SoapObject alarmActions = KSoapUtil.getSoapObject(soapObject, "AlarmActions");
        if (alarmActions != null)
        {
            mAlarmActions = KSoapUtil.getPropertiesAsStringArray(alarmActions);
        }
        SoapObject insufficientDataActions = KSoapUtil.getSoapObject(soapObject, "InsufficientDataActions");
        if (insufficientDataActions != null)
        {
            mInsufficientDataActions = KSoapUtil.getPropertiesAsStringArray(insufficientDataActions);
        }

        mStateReason = KSoapUtil.getString(soapObject, "StateReason");
        mStateReasonData = KSoapUtil.getString(soapObject, "StateReasonData");
        mStatusLastUpdate = KSoapUtil.getIsoDate(soapObject, "StatusLastUpdate");
        mMetricName = KSoapUtil.getString(soapObject, "MetricName");
        mNamespace = KSoapUtil.getString(soapObject, "Namespace");
        mStatistic = KSoapUtil.getString(soapObject, "Statistic");
        // Period and EvaluationPeriods are read as primitive int and Threshold as double, so
        // unlike the object fields they can never hold null.
        mPeriod = KSoapUtil.getInt(soapObject, "Period");
        mUnit = KSoapUtil.getString(soapObject, "Unit");
        mEvaluationPeriods = KSoapUtil.getInt(soapObject, "EvaluationPeriods");
        mThreshold = KSoapUtil.getDouble(soapObject, "Threshold");
        // Reads the element named ComparisionOperator, spelled exactly as the field is.
        mComparisionOperator = KSoapUtil.getString(soapObject, "ComparisionOperator");
    }
}
