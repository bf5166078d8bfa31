/*
 * Client-side proxy for the remote MonitorAgent: each method turns a call into a named request on
 * the ORB, marshals its arguments with the record helpers, invokes the request and unmarshals the
 * reply. Every operation loops so that a TRANSIENT system exception resends the whole request,
 * with no limit on attempts, while other exceptions reach the caller. Operations that declare a
 * user exception pass a StringHolder to _invoke; when it comes back set, they match the repository
 * id against the declared exception's helper before reading it. server_id is a remote attribute,
 * reached through _get_server_id and _set_server_id.
 */
package com.valrovio.PerfMon.Monitor;

public class _st_MonitorAgent
  extends com.mivotro.vbroker.CORBA.portable.ObjectImpl
 implements com.valrovio.PerfMon.Monitor.MonitorAgent {

  protected MonitorAgent _wrapper = null;

  /**
   * Returns this same stub, which already implements MonitorAgent.
   */
  public com.valrovio.PerfMon.Monitor.MonitorAgent
    _this() {
    return this;
  }

  // Constructors
  public _st_MonitorAgent() {
    super();
  }

  /**
   * Repository id of the one interface this stub claims; _ids returns this shared array.
   */
  private static String[] __ids = {
    "IDL:com/valrovio/PerfMon/Monitor/MonitorAgent:1.0"
  };

  public String[] _ids() {
    return __ids;
  }

  public void
    add_attribute(com.valrovio.PerfMon.Monitor.AttributeConfigElement element)
    throws com.valrovio.PerfMon.Monitor.MonitorAgentPackage.BufferSizeFull {

    org.omg.CORBA.portable.OutputStream _output;
    org.omg.CORBA.portable.InputStream _input;

    while(true) {
      // The request and its arguments are rebuilt on every pass, so a retry after TRANSIENT sends
      // a complete new message; true asks for a reply.
      _output = _request( "add_attribute", true);

      com.valrovio.PerfMon.Monitor.AttributeConfigElementHelper.write( _output, element);
      // _invoke sets this holder to the repository id of a user exception raised by the server,
      // and leaves it null on a normal reply.
      org.omg.CORBA.StringHolder _which = new org.omg.CORBA.StringHolder();
      try {
	_input = _invoke(_output, _which);

	 if (_which.value != null) {

	  // BufferSizeFull is the only declared exception here; its body is read from the reply stream
	  // and thrown to the caller.
	  if (_which.value.equals(com.valrovio.PerfMon.Monitor.MonitorAgentPackage.BufferSizeFullHelper.id())) {
	    throw com.valrovio.PerfMon.Monitor.MonitorAgentPackage.BufferSizeFullHelper.read(_input);
	  }

	  // Any other user exception id does not fit the declared signature, so it surfaces as MARSHAL
	  // with the id in the message.
	  throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _which.value);
	}

         return;
       }
      catch (org.omg.CORBA.TRANSIENT t) {
        // transient failure: send the request again
      }
    }
  }

  public com.valrovio.PerfMon.Monitor.AttributeConfigElement[]
    all_attributes() {

    org.omg.CORBA.portable.OutputStream _output;
    org.omg.CORBA.portable.InputStream _input;

    while(true) {
      _output = _request( "all_attributes", true);

      try {
	com.valrovio.PerfMon.Monitor.AttributeConfigElement _result[] = null;
	// null is passed instead of a holder because this operation declares no user exception.
	_input = _invoke(_output, null);
	// The reply body is the AttributeConfigElement sequence, decoded by AttributeConfigSeqHelper.
	_result = com.valrovio.PerfMon.Monitor.AttributeConfigSeqHelper.read(_input);
        return _result;
      }
      catch (org.omg.CORBA.TRANSIENT t) {
        // transient failure: send the request again
      }
    }
  }

  public void
    delete_attribute(String method_name)
    throws com.valrovio.PerfMon.Monitor.MonitorAgentPackage.AttributeNotFound {

    org.omg.CORBA.portable.OutputStream _output;
    org.omg.CORBA.portable.InputStream _input;

    while(true) {
      _output = _request( "delete_attribute", true);

      _output.write_string(method_name);
      org.omg.CORBA.StringHolder _which = new org.omg.CORBA.StringHolder();
      try {
	_input = _invoke(_output, _which);

	 if (_which.value != null) {

	  // AttributeNotFound is the only user exception accepted for this operation.
	  if (_which.value.equals(com.valrovio.PerfMon.Monitor.MonitorAgentPackage.AttributeNotFoundHelper.id())) {
	    throw com.valrovio.PerfMon.Monitor.MonitorAgentPackage.AttributeNotFoundHelper.read(_input);
	  }

	  throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _which.value);
	}

         return;
       }
      catch (org.omg.CORBA.TRANSIENT t) {
        // transient failure: send the request again
      }
    }
  }

  public boolean
    monitor(boolean enable) {

    org.omg.CORBA.portable.OutputStream _output;
    org.omg.CORBA.portable.InputStream _input;

    while(true) {
      _output = _request( "monitor", true);

      // The flag is the only argument; the reply is a single boolean that is returned unchanged.
      _output.write_boolean(enable);
      try {
	boolean _result;
	_input = _invoke(_output, null);
	_result = _input.read_boolean();
        return _result;
      }
      catch (org.omg.CORBA.TRANSIENT t) {
        // transient failure: send the request again
      }
    }
  }

  public com.valrovio.PerfMon.Monitor.ObjectTimeElement[]
    object_status(String interface_name, String instance_name)
    throws com.valrovio.PerfMon.Monitor.MonitorAgentPackage.ObjectNotFound {

    org.omg.CORBA.portable.OutputStream _output;
    org.omg.CORBA.portable.InputStream _input;

    while(true) {
      _output = _request( "object_status", true);

      // The interface name is written before the instance name, and that order is part of the
      // request format.
      _output.write_string(interface_name);
      _output.write_string(instance_name);
      org.omg.CORBA.StringHolder _which = new org.omg.CORBA.StringHolder();
      try {
	_input = _invoke(_output, _which);

	 if (_which.value != null) {

	  // An ObjectNotFound reply is rebuilt from the stream and thrown, and no result sequence is
	  // read in that case.
	  if (_which.value.equals(com.valrovio.PerfMon.Monitor.MonitorAgentPackage.ObjectNotFoundHelper.id())) {
	    throw com.valrovio.PerfMon.Monitor.MonitorAgentPackage.ObjectNotFoundHelper.read(_input);
	  }

	  throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _which.value);
	}

	// Reached only on a normal reply, which holds an ObjectTimeElement sequence.
	com.valrovio.PerfMon.Monitor.ObjectTimeElement _result[] = null;
	_result = com.valrovio.PerfMon.Monitor.ObjectTimeSeqHelper.read(_input);
        return _result;
       }
      catch (org.omg.CORBA.TRANSIENT t) {
        // transient failure: send the request again
      }
    }
  }

  public com.valrovio.PerfMon.Monitor.ObjectTimeElement[]
    object_status_reset(String interface_name, String instance_name, boolean reset)
    throws com.valrovio.PerfMon.Monitor.MonitorAgentPackage.ObjectNotFound {

    org.omg.CORBA.portable.OutputStream _output;
    org.omg.CORBA.portable.InputStream _input;

    while(true) {
      _output = _request( "object_status_reset", true);

      _output.write_string(interface_name);
      _output.write_string(instance_name);
      // Same request as object_status, with the reset flag written last.
      _output.write_boolean(reset);
      org.omg.CORBA.StringHolder _which = new org.omg.CORBA.StringHolder();
      try {
	_input = _invoke(_output, _which);

	 if (_which.value != null) {

	  if (_which.value.equals(com.valrovio.PerfMon.Monitor.MonitorAgentPackage.ObjectNotFoundHelper.id())) {
	    throw com.valrovio.PerfMon.Monitor.MonitorAgentPackage.ObjectNotFoundHelper.read(_input);
	  }

	  throw new org.omg.CORBA.MARSHAL("Unexpected User Exception: " + _which.value);
	}

	com.valrovio.PerfMon.Monitor.ObjectTimeElement _result[] = null;
	_result = com.valrovio.PerfMon.Monitor.ObjectTimeSeqHelper.read(_input);
        return _result;
       }
      catch (org.omg.CORBA.TRANSIENT t) {
        // transient failure: send the request again
      }
    }
  }

  public com.valrovio.PerfMon.Monitor.ObjectTimeElement[]
    object_status_all(boolean reset) {

    org.omg.CORBA.portable.OutputStream _output;
    org.omg.CORBA.portable.InputStream _input;

    while(true) {
      _output = _request( "object_status_all", true);

      // The reset flag is the sole argument; the reply is one ObjectTimeElement sequence.
      _output.write_boolean(reset);
      try {
	com.valrovio.PerfMon.Monitor.ObjectTimeElement _result[] = null;
	_input = _invoke(_output, null);
	_result = com.valrovio.PerfMon.Monitor.ObjectTimeSeqHelper.read(_input);
        return _result;
      }
      catch (org.omg.CORBA.TRANSIENT t) {
        // transient failure: send the request again
      }
    }
  }

  public boolean
    object_status_update(com.valrovio.PerfMon.Monitor.ObjectTimeElement element) {

    org.omg.CORBA.portable.OutputStream _output;
    org.omg.CORBA.portable.InputStream _input;

    while(true) {
      _output = _request( "object_status_update", true);

      // The whole element, including its nested status arrays, is marshalled by
      // ObjectTimeElementHelper; a null element fails there with NullPointerException.
      com.valrovio.PerfMon.Monitor.ObjectTimeElementHelper.write( _output, element);
      try {
	boolean _result;
	_input = _invoke(_output, null);
	_result = _input.read_boolean();
        return _result;
      }
      catch (org.omg.CORBA.TRANSIENT t) {
        // transient failure: send the request again
      }
    }
  }

  public com.valrovio.PerfMon.Monitor.StatusElement[]
    server_status(boolean reset) {

    org.omg.CORBA.portable.OutputStream _output;
    org.omg.CORBA.portable.InputStream _input;

    while(true) {
      _output = _request( "server_status", true);

      // The reply is decoded as a StatusElement sequence by StatusSeqHelper.
      _output.write_boolean(reset);
      try {
	com.valrovio.PerfMon.Monitor.StatusElement _result[] = null;
	_input = _invoke(_output, null);
	_result = com.valrovio.PerfMon.Monitor.StatusSeqHelper.read(_input);
        return _result;
      }
      catch (org.omg.CORBA.TRANSIENT t) {
        // transient failure: send the request again
      }
    }
  }

  public String
    server_version() {

    org.omg.CORBA.portable.OutputStream _output;
    org.omg.CORBA.portable.InputStream _input;

    while(true) {
      // No arguments; the reply is one string.
      _output = _request( "server_version", true);

      try {
	String _result;
	_input = _invoke(_output, null);
	_result = _input.read_string();
        return _result;
      }
      catch (org.omg.CORBA.TRANSIENT t) {
        // transient failure: send the request again
      }
    }
  }

  public boolean
    server_status_update(com.valrovio.PerfMon.Monitor.StatusElement update) {

    org.omg.CORBA.portable.OutputStream _output;
    org.omg.CORBA.portable.InputStream _input;

    while(true) {
      _output = _request( "server_status_update", true);

      // The update record is written through StatusElementHelper, including its embedded Any.
      com.valrovio.PerfMon.Monitor.StatusElementHelper.write( _output, update);
      try {
	boolean _result;
	_input = _invoke(_output, null);
	_result = _input.read_boolean();
        return _result;
      }
      catch (org.omg.CORBA.TRANSIENT t) {
        // transient failure: send the request again
      }
    }
  }

  /**
   * Setter for the server_id attribute. The operation name _set_server_id follows the CORBA
   * convention for attribute writes, and the reply carries no data.
   */
  public void server_id(String id) {
    org.omg.CORBA.portable.OutputStream _output;

    while(true) {
      _output = _request( "_set_server_id", true);
      _output.write_string( id);

      try {
	// The returned stream is ignored because a setter reply has no body.
	_invoke(_output, null);
        return;
      }
      catch (org.omg.CORBA.TRANSIENT t) {
        // transient failure: send the request again
      }
    }
  }

  /**
   * Getter for server_id, sent as _get_server_id; the reply body is the string value.
   */
  public String server_id() {
    org.omg.CORBA.portable.OutputStream _output;
    org.omg.CORBA.portable.InputStream _input;

    while(true) {
      _output = _request( "_get_server_id", true);

      try {
        _input = _invoke(_output, null);
	String _result = _input.read_string();
        return _result;
      }
      catch (org.omg.CORBA.TRANSIENT t) {
        // transient failure: send the request again
      }
    }
  }
}
