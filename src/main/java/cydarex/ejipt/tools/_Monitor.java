/*
 * Collects everything a child process writes to its error stream, on a daemon thread started by
 * the constructor; _close waits for that stream to end, after which _getMessage returns the full
 * text.
 */
package cydarex.ejipt.tools;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;

public final class _Monitor

    extends Thread

{

    private final StringWriter _message = new StringWriter ();

    private final Process      _process;




    _Monitor (Process process)
    {

        _process = process;


        //  Start the thread.
        setDaemon (true);

        start ();

    }//_Monitor



    public void run ()
    {

        PrintWriter pw = new PrintWriter (_message);


        try
        {

            BufferedReader br = new BufferedReader (new InputStreamReader (_process.getErrorStream ()));

            String   line;


            while ((line = br.readLine ()) != null)
            {

                pw.println (line);

            }//while

        }//try
        catch (Exception exc) {}


        // Reached at end of stream or after any read error, which ends collection and keeps the
        // text gathered so far.
        pw.close ();

    }//run



    void _close ()
    {

        try
        {

            join ();

        }//try
        catch (InterruptedException exc) {}

    }//_close


    String _getMessage ()
    {

        return _message.toString ();

    }//_getMessage



}//_Monitor
