/*
 * Passes text through unchanged; callers wrap their literal strings in resolve.
 */
package app.text;

/*
 * 文本解析
 * */
public class TextResolver {
    /**
     * 解析文本
     * @param text 文本
     * @return 原样返回的文本
     */
    public static String resolve(String text) {
        return text;
    }
}
