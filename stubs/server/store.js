// Stand-in for the app's backend, written from the app's code: per-user state.
// Users are kept in memory, found by any of their three bearer tokens (token, chat_token,
// coach_token), and written to the JSON file named by STATE_FILE when that is set.
'use strict';

const fs = require('fs');
const crypto = require('crypto');
const path = require('path');

const DATA = path.join(__dirname, 'data');
const load = (name) => JSON.parse(fs.readFileSync(path.join(DATA, name), 'utf8'));

const data = {
  onboarding: load('onboarding.json'),
  assessments: load('assessments.json'),
  conversation: load('conversation.json'),
  tools: load('tools.json'),
  screens: load('screens.json'),
  content: load('content.json'),
};

const stateFile = process.env.STATE_FILE || '';
let state = { users: {} };
if (stateFile && fs.existsSync(stateFile)) {
  state = JSON.parse(fs.readFileSync(stateFile, 'utf8'));
}

const byToken = new Map();
function indexUser(user) {
  for (const t of [user.token, user.chat_token, user.coach_token]) byToken.set(t, user.id);
}
Object.values(state.users).forEach(indexUser);

let saveTimer = null;
function save() {
  if (!stateFile || saveTimer) return;
  saveTimer = setTimeout(() => {
    saveTimer = null;
    const tmp = stateFile + '.tmp';
    fs.writeFileSync(tmp, JSON.stringify(state));
    fs.renameSync(tmp, stateFile);
  }, 100);
}

const newId = () => crypto.randomUUID();

const WEEK = ['Monday', 'Tuesday', 'Wednesday', 'Thursday', 'Friday', 'Saturday', 'Sunday'];

// Notification preferences in the shapes the app reads: the NotificationModel of the settings
// screen, and per category the list of CategoryListModel of the category screen.
function seedNotifications() {
  const def = data.content.notifications;
  const model = {
    header: def.header,
    status: def.status,
    // "open" rows lead to a category's reminders; "toggle" rows are switches (topics, by title).
    notifications: [{
      title: def.header,
      action: 'open',
      items: def.categories.map((c) => ({ title: c.title, status: c.status, type: c.type })),
    }, {
      title: def.topics.title,
      action: 'toggle',
      items: def.topics.items.map((t) => ({ ...t })),
    }],
  };
  const categories = {};
  for (const c of def.categories) {
    categories[c.type] = [{
      title: c.title,
      notifications: c.subcategories.map((s) => ({
        ...s,
        force_select_notification_title: false,
        // The app reads the reminder time as a full UTC timestamp (yyyy-MM-dd'T'HH:mm:ss.SSSZ).
        time: `${new Date().toISOString().slice(0, 10)}T${s.time}:00.000Z`,
        days: WEEK.map((d) => ({
          text: d.slice(0, 3), displayText: d, displayLetter: d[0], enabled: true,
          selected: s.days.includes(d.slice(0, 3)),
        })),
        notification_titles: s.notification_titles.map((t, i) => ({ text: t, selected: i === 0 })),
      })),
    }];
  }
  return { model, categories };
}
const newToken = () => crypto.randomBytes(24).toString('hex');

function createUser(fields) {
  const user = {
    id: newId(),
    token: newToken(),
    chat_token: newToken(),
    coach_token: newToken(),
    created: new Date().toISOString(),
    nickname: fields.nickname || '',
    signup: fields.signup || {},
    referrer: fields.referrer || '',
    timezone_offset: 0,
    next_screen_type: '',
    answers: {},
    assessments: [],
    checkins: [],
    fit: [],
    data_sharing_granted: false,
    research_opted_out: false,
    consent_revoked: false,
    fcm_token: '',
    remote_config: {},
    notification_acks: [],
    events: [],
    event_log: [],
    notifications: seedNotifications(),
    tools: {},
    audio_completed: [],
    lists: {},
    shared: [],
    todos: [],
    chat: { current: '', session: '', last_post: '' },
    sessions: [],
  };
  state.users[user.id] = user;
  indexUser(user);
  save();
  return user;
}

function userByToken(token) {
  const id = byToken.get(token);
  return id ? state.users[id] : null;
}

function deleteUser(user) {
  for (const t of [user.token, user.chat_token, user.coach_token]) byToken.delete(t);
  delete state.users[user.id];
  save();
}

function sharedById(id) {
  for (const user of Object.values(state.users)) {
    const found = user.shared.find((s) => s.id === id);
    if (found) return found;
  }
  return null;
}

module.exports = { data, createUser, userByToken, deleteUser, sharedById, save, newId };
