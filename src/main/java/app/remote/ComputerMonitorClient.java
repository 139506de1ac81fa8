package app.remote;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Client of the monitoring server's SOAP service. For now it holds only the parsers that turn an
 * operation's result into the type that its caller expects.
 */
public class ComputerMonitorClient {

    /** Turns an operation's result (SoapObject, SoapPrimitive or null) into the caller's type. */
    public interface ResultParser {
        boolean accepts(Object result);

        Object parse(Object result);
    }

    /** A parser of results that are SoapObjects. */
    public abstract static class BaseResultParser implements ResultParser {
        public abstract Object parse(SoapObject result);

        @Override
        public boolean accepts(Object result) {
            return result instanceof SoapObject;
        }

        @Override
        public Object parse(Object result) {
            return parse((SoapObject) result);
        }
    }

    /** Hands the result's SoapObject on as it is. */
    public static class ObjectResultParser extends BaseResultParser {
        @Override
        public SoapObject parse(SoapObject result) {
            return result;
        }
    }

    /** Reads a true/false result. */
    public static class BooleanResultParser implements ResultParser {
        @Override
        public boolean accepts(Object result) {
            return result instanceof SoapPrimitive;
        }

        @Override
        public Boolean parse(Object result) {
            return Boolean.valueOf(result.toString());
        }
    }
}
