package app.exception;

/**
 * An error of the push service layer (stored registration, configuration).
 */
public class ServiceException extends Exception {
}
