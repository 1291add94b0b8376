/*
 * Stores the given canvas in the MIDlet's canvas field and does nothing else.
 */
package MyPackage;

final class CanvasController {

    CanvasController(MonkeyGameCanvas canvas, ApplicationMidlet midlet) {
        midlet.canvas = canvas;
    }
}
