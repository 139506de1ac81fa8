/*
 * Wraps a SOAP response of replication test results for one target server. The constructor keeps
 * the TargetServer text and wraps each element that KSoapUtil.getSoapProperties returns under
 * Results in an ExchangeReplicationTestResult, in the order given. A failure in any element's
 * constructor aborts the whole object.
 */
package com.prilatix.data.types.exchange;

import com.prilatix.data.types.KSoapUtil;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ExchangeReplicationTestResults implements Serializable {
    private static final long serialVersionUID = 1071675722695618489L;

    private String targetServer;
    /**
     * Starts empty, so a response whose helper call yields no elements gives an empty list rather
     * than null.
     */
    private ArrayList<ExchangeReplicationTestResult> results = new ArrayList<ExchangeReplicationTestResult>();

    public ExchangeReplicationTestResults(final SoapObject response) {
        if (response == null) {
            throw new RuntimeException("Invalid item received as Exchange Replication Test Results");
        }

        targetServer = KSoapUtil.getString(response, "TargetServer");

        final ArrayList<SoapObject> resultsProperties = KSoapUtil.getSoapProperties(response, "Results");
        for (final SoapObject resultsProperty : resultsProperties) {
            results.add(new ExchangeReplicationTestResult(resultsProperty));
        }
    }

    /**
     * Returns the live list; setResults stores its argument as is, not a copy.
     */
    public ArrayList<ExchangeReplicationTestResult> getResults() {
        return results;
    }

    public String getTargetServer() {
        return targetServer;
    }

    public void setResults(final ArrayList<ExchangeReplicationTestResult> results) {
        this.results = results;
    }

    public void setTargetServer(final String targetServer) {
        this.targetServer = targetServer;
    }
}
