package editor;

/**
 * State of the edit screen that its dialogs read; no caller uses a member of it.
 */
public interface EditorState {
}
