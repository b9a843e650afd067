/*
 * Contract for turning a heartbeat tag into a numeric status code.
 */
package app.heartbeat;

public interface HeartBeatChecker {
    int getHeartBeatCode(String heartBeatTag);
}
