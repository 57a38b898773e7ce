/*
 * String constants for question id, action and bot-trigger keys.
 */
package bot.wysa.swissre.utils

const val QUESTION_ID = "questionId"
const val ACTION = "action"
const val TRIGGER_BOT = "trigger-bot"
